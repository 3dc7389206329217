package com.alrania.androidapp.event;

/**
 * Result of the agreement check: status 0 means signed.
 */
public class CheckAgreementEvent {
    private int status;

    public CheckAgreementEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
