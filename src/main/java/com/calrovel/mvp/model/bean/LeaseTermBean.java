/*
 * Holds one lease term entry: a numeric term, its display text and a defaultInx value, each with a
 * plain getter and setter.
 */
package com.calrovel.mvp.model.bean;

public class LeaseTermBean {
    /**
     * These fields have no access modifier, so any code in this package can read or write them
     * without going through the setters.
     */
    int leaseTerm;
    String leaseTermTxt;
    int defaultInx;

    public int getLeaseTerm() {
        return leaseTerm;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public String getLeaseTermTxt() {
        return leaseTermTxt;
    }

    public void setLeaseTermTxt(String leaseTermTxt) {
        this.leaseTermTxt = leaseTermTxt;
    }


    public int getDefaultInx() {
        return defaultInx;
    }

    public void setDefaultInx(int defaultInx) {
        this.defaultInx = defaultInx;
    }
}
