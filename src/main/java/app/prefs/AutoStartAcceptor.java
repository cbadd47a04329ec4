/*
 * Accept and decline callbacks that store true or false under IS_MAN_AUTO_START_ACCEPTED in the
 * host session's context; neither callback finishes the session or opens settings.
 */
package app.prefs;

import app.listener.AcceptListener;
import app.listener.DeclineListener;
import app.util.Prefs;

public final class AutoStartAcceptor implements AcceptListener, DeclineListener {
    public final Session host;

    public AutoStartAcceptor(Session host) {
        this.host = host;
    }

    @Override
    public void accept() {
        Prefs.put(host.context, "IS_MAN_AUTO_START_ACCEPTED", true);
    }

    @Override
    public void decline() {
        Prefs.put(host.context, "IS_MAN_AUTO_START_ACCEPTED", false);
    }
}
