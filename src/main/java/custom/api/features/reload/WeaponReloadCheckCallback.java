/*
 * Declares one boolean check, isActual, for implementers to answer.
 */
package custom.api.features.reload;

public interface WeaponReloadCheckCallback {

    boolean isActual();

}
