/*
 * Shared callback object whose behaviour depends on kind and which needs a target of the matching
 * type. As an accept or decline listener it casts target to Session, may store an acceptance flag,
 * and then either opens settings or finishes the session, depending on enabled. As a success
 * listener it casts target to Context and stores enabled under proxy_retention.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

import app.listener.AcceptListener;
import app.listener.DeclineListener;
import app.util.Prefs;
import app.util.PrefsFactory;

public final class PrefsAcceptHandler
    implements
    AcceptListener,
    DeclineListener,
    OnSuccessListener {

    // Selects which of the shared callbacks this instance performs.
    public final int kind;
    /**
     * Must be a Session for accept and decline but a Context for onSuccess, or the cast throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * For accept and decline it picks finish over openSettings; in onSuccess it is the stored
     * value.
     */
    public final boolean enabled;

    public PrefsAcceptHandler(Object target, boolean enabled, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void accept() {
        switch(kind){
            case 0 -> {
                Session session = (Session) this.target;
                Prefs.put(session.context, "IS_MAN_AUTO_START_ACCEPTED", true);

                if (!enabled) {
                    session.openSettings(true);
                } else {
                    session.finish();
                }
            }
            // Any kind other than 0 lands here, records the battery flag, and finishes only when
            // enabled, otherwise doing nothing further.
            default -> {
                Session session = (Session) this.target;
                Prefs.put(session.context, "IS_MAN_BATTERY_OPTIMIZATION_ACCEPTED", true);
                if (enabled) {
                    session.finish();
                }
            }
        }
    }

    @Override
    public void decline() {
        switch(kind) {
            case 1 -> {
                Session session = (Session) this.target;
                if (!enabled) {
                    session.openSettings(true);
                } else {
                    session.finish();
                }
            }
            // Any kind but 1 writes no preference on decline and simply finishes only when
            // enabled.
            default -> {
                Session session = (Session) this.target;
                if (enabled) {
                    session.finish();
                }
            }
        }

    }

    @Override
    public void onSuccess(Object o) {
        Context context = (Context) target;
        SharedPreferences.Editor editor = PrefsFactory.getPrefs(context).edit();
        editor.putBoolean("proxy_retention", enabled);
        // apply updates the in-memory preferences at once and writes them to disk asynchronously,
        // reporting no failure.
        editor.apply();
    }
}
