/*
 * Orders chat messages for display, with messages in status 0, 2, 6 or 9 compared by send time
 * (sequence first for status 0 pairs) and, in mixed pairs, status 0 and 2 ranked ahead of the
 * rest. A missing send time always sorts first.
 */
package com.tencent.mpc.chatroom;

import java.io.Serializable;
import java.util.Comparator;

public class MessageComparator implements Serializable, Comparator<ChatMessage> {
    @Override
    public int compare(ChatMessage lhs, ChatMessage rhs) {
        // both in status 0, 2, 6 or 9: missing send time first, then sequence, then send time
        if ((lhs.status == 2 || lhs.status == 6 || lhs.status == 0 || lhs.status == 9)
                && (rhs.status == 2 || rhs.status == 0 || rhs.status == 6 || rhs.status == 9)
        ) {
            // The null checks come before the sequence test, so a message with no send time sorts
            // first even when it has a sequence.
            if (lhs.sendTime == null && rhs.sendTime == null) {
                return 0;
            }

            if (lhs.sendTime == null) {
                return -1;
            }

            if (rhs.sendTime == null) {
                return 1;
            }

            // A sequence of 0 means none; two status 0 messages with sequences 5 and 3 compare as
            // 1 whatever their send times, and equal sequences fall through to send time.
            if(lhs.status == 0 && rhs.status == 0 && lhs.sequence != 0 && rhs.sequence != 0){
                if(lhs.sequence > rhs.sequence){
                    return 1;
                }else if(lhs.sequence < rhs.sequence){
                    return -1;
                }
            }
            return lhs.sendTime.compareTo(rhs.sendTime);
        }

        // status 0 or 2 sorts before the other statuses
        if ((lhs.status != 0 && lhs.status != 2)
                && (rhs.status == 0 || rhs.status == 2)) {
            // Only pairs where at least one status is outside 0, 2, 6 and 9 reach here; status 3
            // against status 2 returns 1.
            return 1;
        }

        if ((lhs.status == 0 || lhs.status == 2)
                && (rhs.status != 0 && rhs.status != 2)) {
            return -1;
        }

        // A missing send time sorts first here as well.
        if (lhs.sendTime == null || rhs.sendTime == null) {
            return lhs.sendTime == null ? (rhs.sendTime == null ? 0 : -1) : 1;
        }
        // Both send times are present, so their natural order decides.
        return lhs.sendTime.compareTo(rhs.sendTime);
    }
}
