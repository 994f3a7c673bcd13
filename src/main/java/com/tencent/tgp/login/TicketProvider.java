/*
 * An app session that can also hand out a BaseTicket.
 */
package com.tencent.tgp.login;

import com.tencent.common.base.AppSession;
import com.tencent.tgp.loginservice.ticket.BaseTicket;

public interface TicketProvider extends AppSession {
    BaseTicket getTicket();
}
