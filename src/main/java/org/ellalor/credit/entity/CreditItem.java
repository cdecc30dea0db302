/*
 * Abstract entity that adds a credit amount, a name and a timestamp that defaults to -1.
 */
package org.ellalor.credit.entity;

public abstract class CreditItem extends BaseEntity {
    // 积分
    public long credit;
    // 名称
    public String name;
    public long timestamp = -1;
}
