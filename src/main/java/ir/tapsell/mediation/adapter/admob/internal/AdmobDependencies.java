/*
 * Holds the core and mediator components in static fields shared by the whole process; both are
 * null until assigned.
 */
package ir.tapsell.mediation.adapter.admob.internal;

import ir.tapsell.mediation.core.di.CoreComponent;
import ir.tapsell.mediation.di.MediatorComponent;

public abstract class AdmobDependencies {

    public static CoreComponent coreComponent;

    public static MediatorComponent mediatorComponent;
}
