/*
 * Carries an immutable reply with an unsigned result code and two repeated lists, one of NewsInfo
 * entries and one of VideoInfo entries. The reply is made directly or through the nested Builder,
 * whose build goes through the private constructor. Either way the lists pass through
 * immutableCopyOf, so the message holds unmodifiable lists of its own.
 */
package com.tencent.protocol.feeds666;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;

public final class GetUserFeedsRsp extends Message {

    public static final Integer DEFAULT_RESULT = 0;
    /**
     * These are empty-list defaults for reading an unset list, and the constructor does not
     * substitute them on its own.
     */
    public static final List<NewsInfo> DEFAULT_NEWS_LIST = Collections.emptyList();
    public static final List<VideoInfo> DEFAULT_VIDEO_LIST = Collections.emptyList();

    @ProtoField(tag = 1, type = UINT32)
    public final Integer result;

    @ProtoField(tag = 2, label = REPEATED)
    public final List<NewsInfo> news_list;

    @ProtoField(tag = 3, label = REPEATED)
    public final List<VideoInfo> video_list;

    public GetUserFeedsRsp(Integer result, List<NewsInfo> news_list, List<VideoInfo> video_list) {
        this.result = result;
        this.news_list = immutableCopyOf(news_list);
        this.video_list = immutableCopyOf(video_list);
        // Keeps a reference to the hotfix Hack class
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private GetUserFeedsRsp(Builder builder) {
        this(builder.result, builder.news_list, builder.video_list);
        setBuilder(builder);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetUserFeedsRsp)) return false;
        GetUserFeedsRsp other = (GetUserFeedsRsp) o;
        return equals(result, other.result)
                && equals(news_list, other.news_list)
                && equals(video_list, other.video_list);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = this.result != null ? this.result.hashCode() : 0;
            // A null list adds 1 instead of 0. Since an empty list's hashCode is also 1 under the
            // List contract, a null list and an empty one hash the same. With all three fields
            // null, the result goes 0, then 1, then 38.
            result = result * 37 + (news_list != null ? news_list.hashCode() : 1);
            result = result * 37 + (video_list != null ? video_list.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GetUserFeedsRsp> {

        public Integer result;
        public List<NewsInfo> news_list;
        public List<VideoInfo> video_list;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder(GetUserFeedsRsp message) {
            super(message);
            if (message == null) {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
                return;
            }
            this.result = message.result;
            // copyOf gives the builder lists it can edit without touching the message's
            // unmodifiable ones.
            this.news_list = copyOf(message.news_list);
            this.video_list = copyOf(message.video_list);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        public Builder result(Integer result) {
            this.result = result;
            return this;
        }

        public Builder news_list(List<NewsInfo> news_list) {
            // checkForNulls rejects a list that holds a null element. The list is stored as
            // passed, so changes made to it before build still show up in the built message.
            this.news_list = checkForNulls(news_list);
            return this;
        }

        public Builder video_list(List<VideoInfo> video_list) {
            this.video_list = checkForNulls(video_list);
            return this;
        }

        @Override
        public GetUserFeedsRsp build() {
            return new GetUserFeedsRsp(this);
        }
    }
}
