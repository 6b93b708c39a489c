package ir.tapsell.mediation.adapter.billboard;

public final class R {


    private R() {
        // This will prevent the R class from being instantiated.
    }
}
