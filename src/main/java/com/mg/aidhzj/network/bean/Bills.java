/*
 * Holds the parsed bills reply. history is the list of bills, and each bill is a HistoryBean whose
 * every field, fee included, is kept as text. The getters return the fields unchanged, with no
 * conversion or check.
 */
package com.mg.aidhzj.network.bean;

import java.util.List;

/** The bills reply (code 1063). */
public class Bills {
    /**
     * Has no initial value, so it stays null unless the reply fills it; check it before iterating.
     */
    public List<HistoryBean> history;

    public List<HistoryBean> getHistory() { return history; }

    /** One bill; type "12"-"14" can have an invoice; state/state_msg tell the invoice's progress. */
    public static class HistoryBean {
        /**
         * All fields are named in snake_case, and so are their getters. Renaming one changes which
         * key a name-matching JSON mapper fills.
         */
        public String type, bill_id, tradeno, fee, state, state_msg, header_type, header_title, tax_id, email, phone,
                enterprise_phone, enterprise_address, open_bank, bank_account, id_card;

        public String getType() { return type; }
        public String getBill_id() { return bill_id; }
        public String getTradeno() { return tradeno; }
        public String getFee() { return fee; }
        public String getState() { return state; }
        public String getState_msg() { return state_msg; }
        public String getHeader_type() { return header_type; }
        public String getHeader_title() { return header_title; }
        public String getTax_id() { return tax_id; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getEnterprise_phone() { return enterprise_phone; }
        public String getEnterprise_address() { return enterprise_address; }
        public String getOpen_bank() { return open_bank; }
        public String getBank_account() { return bank_account; }
        public String getId_card() { return id_card; }
    }
}
