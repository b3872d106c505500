/*
 * Describes one regional rule as a value with six fields: a code, a law string, a snapshots flag,
 * a retention count in days, a list of notices and a reviewed flag. equals, hashCode and toString
 * all use these six fields, so rules with equal fields compare equal and produce the same hash.
 * The class also carries a shared set of country codes and an empty companion instance.
 */
package app.assess;

import app.common.HashHelper;
import app.util.HashUtils;

import java.util.List;
import java.util.Set;

public final class RegionRule {
    public static final RegionRuleCompanion Companion;
    /**
     * Built once through C7.l_2.M from 33 upper-case two-letter codes. The list includes both "GB"
     * and "UK", so a contains check with either spelling matches.
     */
    public static final Set euCountryCodes = C7.l_2.M(new String[]{"GB", "UK", "IE", "DE", "FR", "NL", "BE", "LU", "AT", "IT", "ES", "PT", "DK", "SE", "FI", "NO", "IS", "LI", "CH", "PL", "CZ", "SK", "HU", "SI", "HR", "RO", "BG", "GR", "CY", "MT", "EE", "LV", "LT"});
    public final String code;
    public final String law;
    public final boolean snapshots;
    public final int retentionDays;
    public final List notices;
    public final boolean reviewed;

    static {
        Companion = new RegionRuleCompanion();
    }

    public RegionRule(String code, String law, boolean snapshots, int retentionDays, List notices, boolean reviewed) {
        this.code = code;
        this.law = law;
        this.snapshots = snapshots;
        this.retentionDays = retentionDays;
        this.notices = notices;
        this.reviewed = reviewed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionRule)) {
            return false;
        }
        RegionRule that = (RegionRule) obj;
        // Compares the fields in declaration order and returns false at the first mismatch.
        // Because code, law and notices are compared by calling equals on this object's values, a
        // null in any of them here throws NullPointerException.
        if (!code.equals(that.code)) {
            return false;
        }
        if (law.equals(that.law)) {
            if (snapshots == that.snapshots) {
                if (retentionDays == that.retentionDays) {
                    if (notices.equals(that.notices)) {
                        if (reviewed == that.reviewed) {
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds the chain with the hash of code times 31, then mixes in law, snapshots,
        // retentionDays and notices, passing 31 to each helper. The hash of reviewed is added
        // last, without a multiplier.
        return HashUtils.combineObject(notices, HashUtils.combineInt(retentionDays, HashUtils.combineBoolean(HashHelper.combineString(law, code.hashCode() * 31, 31), 31, snapshots), 31), 31) + Boolean.hashCode(reviewed);
    }

    @Override
    public final String toString() {
        // Produces text such as RegionRule(code=DE, law=..., snapshots=false, retentionDays=30,
        // notices=[], reviewed=true). HashHelper.appendAndBuild appends the reviewed value and the
        // closing parenthesis.
        return HashHelper.appendAndBuild(new StringBuilder("RegionRule(code=").append(code).append(", law=").append(law).append(", snapshots=").append(snapshots).append(", retentionDays=").append(retentionDays).append(", notices=").append(notices).append(", reviewed="), reviewed, ")");
    }
}
