/*
 * Records three consent answers and turns them into a JSON object for sending. toJsonObject writes
 * the rules, monitoring and snapshots flags as JSON booleans. It adds a "ua" entry built from the
 * device's Android release, manufacturer and model. That string is passed through g9.o_2.a0 with
 * 200 before it is stored. equals and hashCode cover only the three flags.
 */
package app.contacts;

import android.os.Build;

import app.analytics.G4_2;

public final class ProctorConsent {
    public final boolean monitoring;
    public final boolean rules;
    public final boolean snapshots;

    public ProctorConsent(boolean rules, boolean monitoring, boolean snapshots) {
        this.rules = rules;
        this.monitoring = monitoring;
        this.snapshots = snapshots;
    }

    @Override
    public final boolean equals(Object other) {
        // The identity check comes first; otherwise all three flags must match on another
        // ProctorConsent.
        if (this != other) {
            return (other instanceof ProctorConsent) && this.rules == ((ProctorConsent) other).rules && this.monitoring == ((ProctorConsent) other).monitoring && this.snapshots == ((ProctorConsent) other).snapshots;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.snapshots) + O2.d_2.d(Boolean.hashCode(this.rules) * 31, 31, this.monitoring);
    }

    @Override
    public final String toString() {
        return i.i_2.g(new StringBuilder("ProctorConsent(rules=").append(this.rules).append(", monitoring=").append(this.monitoring).append(", snapshots="), this.snapshots, ")");
    }

    public final kotlinx.serialization.json.c_2 toJsonObject() {
        I9.v_2 jsonObjectBuilder = new I9.v_2();
        jsonObjectBuilder.b("rules", I9.l_2.a(this.rules));
        jsonObjectBuilder.b("monitoring", I9.l_2.a(this.monitoring));
        jsonObjectBuilder.b("snapshots", I9.l_2.a(this.snapshots));
        String release = Build.VERSION.RELEASE;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The string has the form of a fixed app prefix, then "Android <release> (<manufacturer>
        // <model>)", read from Build at call time.
        G4_2.a("ua", g9.o_2.a0(200, u.v_2.k("Acme-App Android ", release, " (", manufacturer, " ").append(model).append(")").toString()),
                jsonObjectBuilder);
        return jsonObjectBuilder.a();
    }
}
