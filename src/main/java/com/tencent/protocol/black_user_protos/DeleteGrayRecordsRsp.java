/*
 * Immutable Wire protobuf message with a required uint32 result (tag 1) and a repeated list of
 * GrayRecord messages (tag 2). Callers fill a Builder, and build() checks that result is set
 * before creating the message. The constructor stores the list through immutableCopyOf, and the
 * Builder's list setter rejects lists holding null elements. Equality and the cached hash cover
 * both fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DeleteGrayRecordsRsp extends Message {

  public static final Integer DEFAULT_RESULT = Integer.valueOf(0);
  public static final List<GrayRecord> DEFAULT_DELETED_RECORDS_LIST =
      Collections.emptyList();

  /**
   * uint32 maps to a Java Integer, so values above 2147483647 appear negative.
   */
  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.UINT32)
  public final Integer result;

  @ProtoField(label = Label.REPEATED, tag = 2)
  public final List<GrayRecord> deleted_records_list;

  public DeleteGrayRecordsRsp(Integer result, List<GrayRecord> deleted_records_list) {
    this.result = result;
    this.deleted_records_list = immutableCopyOf(deleted_records_list);
  }

  private DeleteGrayRecordsRsp(Builder builder) {
    this(builder.result, builder.deleted_records_list);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteGrayRecordsRsp)) return false;
    DeleteGrayRecordsRsp o = (DeleteGrayRecordsRsp) other;
    return equals(result, o.result)
        && equals(deleted_records_list, o.deleted_records_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // this.result is needed because the local result shadows the field. Example: result 2 with
      // an empty list gives 2*37+1 = 75.
      result = this.result != null ? this.result.hashCode() : 0;
      result = result * 37 + (deleted_records_list != null ? deleted_records_list.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteGrayRecordsRsp> {

    public Integer result;
    public List<GrayRecord> deleted_records_list;

    public Builder() {
    }

    public Builder(DeleteGrayRecordsRsp message) {
      super(message);
      // With a null message the builder starts with both fields null.
      if (message == null) return;
      this.result = message.result;
      this.deleted_records_list = copyOf(message.deleted_records_list);
    }

    public Builder result(Integer result) {
      this.result = result;
      return this;
    }

    public Builder deleted_records_list(List<GrayRecord> deleted_records_list) {
      this.deleted_records_list = checkForNulls(deleted_records_list);
      return this;
    }

    @Override
    public DeleteGrayRecordsRsp build() {
      // Throws if result is null; an unset list does not fail this check.
      checkRequiredFields();
      return new DeleteGrayRecordsRsp(this);
    }
  }
}
