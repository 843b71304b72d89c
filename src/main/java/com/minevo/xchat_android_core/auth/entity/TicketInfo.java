/*
 * Holds the ticket response: a uid, an issue type and a list of nested Ticket entries, each with a
 * type, a ticket string and an expiry. Only the ticket list and each ticket string have accessors;
 * the other fields are filled only by deserialization.
 */
package com.minevo.xchat_android_core.auth.entity;

import java.io.Serializable;
import java.util.List;

/**
 * /oauth/ticket 返回的票据, 后续请求用tickets的第一个
 */
public class TicketInfo implements Serializable {

    private long uid;
    private String issue_type;
    private List<Ticket> tickets;

    public List<Ticket> getTickets() {
        return tickets;
    }

    public void setTickets(List<Ticket> tickets) {
        this.tickets = tickets;
    }

    public static class Ticket implements Serializable {
        private String type;
        private String ticket;
        private long expires_in;

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
