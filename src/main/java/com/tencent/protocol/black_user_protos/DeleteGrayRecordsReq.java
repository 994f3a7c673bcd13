/*
 * Immutable Wire protobuf message pairing a required byte-string operator_name (tag 1) with a
 * repeated list of GrayRecord messages (tag 2). The Builder collects both fields and rejects null
 * list elements when the list is set, and build() checks that operator_name is present. The
 * constructor stores the list through immutableCopyOf, and equality and the cached hash cover both
 * fields.
 */
package com.tencent.protocol.black_user_protos;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class DeleteGrayRecordsReq extends Message {

  public static final ByteString DEFAULT_OPERATOR_NAME =
      ByteString.EMPTY;
  /**
   * A repeated field has no required label, so the list may be empty or unset without failing
   * build().
   */
  public static final List<GrayRecord> DEFAULT_DELETED_RECORDS_LIST =
      Collections.emptyList();

  @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.BYTES)
  public final ByteString operator_name;

  @ProtoField(label = Label.REPEATED, tag = 2)
  public final List<GrayRecord> deleted_records_list;

  public DeleteGrayRecordsReq(ByteString operator_name, List<GrayRecord> deleted_records_list) {
    this.operator_name = operator_name;
    this.deleted_records_list = immutableCopyOf(deleted_records_list);
  }

  private DeleteGrayRecordsReq(Builder builder) {
    this(builder.operator_name, builder.deleted_records_list);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof DeleteGrayRecordsReq)) return false;
    DeleteGrayRecordsReq o = (DeleteGrayRecordsReq) other;
    return equals(operator_name, o.operator_name)
        && equals(deleted_records_list, o.deleted_records_list);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      // Example: operator_name null and an empty list give 0*37+1 = 1.
      result = operator_name != null ? operator_name.hashCode() : 0;
      // A null list adds 1 to the hash, the same as an empty list, whose List.hashCode is 1.
      result = result * 37 + (deleted_records_list != null ? deleted_records_list.hashCode() : 1);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<DeleteGrayRecordsReq> {

    public ByteString operator_name;
    public List<GrayRecord> deleted_records_list;

    public Builder() {
    }

    public Builder(DeleteGrayRecordsReq message) {
      super(message);
      if (message == null) return;
      this.operator_name = message.operator_name;
      this.deleted_records_list = copyOf(message.deleted_records_list);
    }

    public Builder operator_name(ByteString operator_name) {
      this.operator_name = operator_name;
      return this;
    }

    public Builder deleted_records_list(List<GrayRecord> deleted_records_list) {
      // checkForNulls rejects a list that contains a null element at this point, before build()
      // runs.
      this.deleted_records_list = checkForNulls(deleted_records_list);
      return this;
    }

    @Override
    public DeleteGrayRecordsReq build() {
      checkRequiredFields();
      return new DeleteGrayRecordsReq(this);
    }
  }
}
