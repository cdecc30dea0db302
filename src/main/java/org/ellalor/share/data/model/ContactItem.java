package org.ellalor.share.data.model;

/**
 * One phone number of the address book, under the index letter of its contact's name.
 */
public class ContactItem {
    public String name;
    public String phoneNumber;
    public String indexLabel;

    public ContactItem(String name, String phoneNumber, String indexLabel) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.indexLabel = indexLabel;
    }
}
