package duia.lorlevia.login.core.model;

/**
 * Whether one-key login is switched on for this app, and which provider (supplier 2, or else the
 * other) serves it.
 */
public class OnekeyLoginCloseState {
    private int status;
    private int supplier;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupplier() {
        return supplier;
    }

    public void setSupplier(int supplier) {
        this.supplier = supplier;
    }

    @Override
    public String toString() {
        return "OnekeyLoginCloseState{status=" + status + ", supplier=" + supplier + "}";
    }
}
