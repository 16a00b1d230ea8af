/*
 * Value holder for a service state code plus four optional NR values, with field-by-field
 * equality, a matching hash and a readable string form. Fields are public and mutable, so an
 * instance whose fields change while it is a HashSet member or HashMap key will no longer be found
 * there.
 */
package com.raltatia;

public final class InternalServiceState {

    /**
     * The only required value; the four Integer fields below may be null and are compared
     * null-safely.
     */
    public int state;
    public Integer nrStatus;
    public Integer nrBearer;
    public Integer nrState;
    public Integer nrFrequencyRange;

    public InternalServiceState(int state, Integer nrStatus, Integer nrBearer, Integer nrState, Integer nrFrequencyRange) {
        this.state = state;
        this.nrStatus = nrStatus;
        this.nrBearer = nrBearer;
        this.nrState = nrState;
        this.nrFrequencyRange = nrFrequencyRange;
    }

    /**
     * Requires the exact same class, so a subclass instance is never equal, and a null field
     * equals only a null field. Fields are checked in a different order than in hashCode, but both
     * use all five, which keeps them consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || InternalServiceState.class != obj.getClass()) {
            return false;
        }
        InternalServiceState internalServiceState = (InternalServiceState) obj;
        if (this.state != internalServiceState.state) {
            return false;
        }
        Integer num = this.nrStatus;
        if (num == null ? internalServiceState.nrStatus != null : !num.equals(internalServiceState.nrStatus)) {
            return false;
        }
        Integer num2 = this.nrState;
        if (num2 == null ? internalServiceState.nrState != null : !num2.equals(internalServiceState.nrState)) {
            return false;
        }
        Integer num3 = this.nrFrequencyRange;
        if (num3 == null ? internalServiceState.nrFrequencyRange != null : !num3.equals(internalServiceState.nrFrequencyRange)) {
            return false;
        }
        Integer num4 = this.nrBearer;
        Integer num5 = internalServiceState.nrBearer;
        return num4 != null ? num4.equals(num5) : num5 == null;
    }

    /**
     * Standard 31-multiplier fold in the order state, nrStatus, nrBearer, nrState,
     * nrFrequencyRange, with null counting as 0. Example: state 1 with all NR values null gives
     * 31, 961, 29791, then 923521.
     */
    public int hashCode() {
        int i = this.state * 31;
        Integer num = this.nrStatus;
        int hashCode = (i + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.nrBearer;
        int hashCode2 = (hashCode + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.nrState;
        int hashCode3 = (hashCode2 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Integer num4 = this.nrFrequencyRange;
        return hashCode3 + (num4 != null ? num4.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InternalServiceState{");
        sb.append("state=");
        sb.append(this.state);
        sb.append(", nrStatus=");
        sb.append(this.nrStatus);
        sb.append(", nrBearer=");
        sb.append(this.nrBearer);
        sb.append(", nrState=");
        sb.append(this.nrState);
        sb.append(", nrFrequencyRange=");
        sb.append(this.nrFrequencyRange);
        sb.append('}');
        return sb.toString();
    }
}
