/*
 * Freezes a builder's state. The three point lists are copied, so points added to the builder
 * later never reach the action.
 */
package core;

import java.util.ArrayList;
import java.util.List;

/**
 * A focus and metering action: its AF, AE and AWB points, copied from the builder.
 */
public final class FocusAction {
    public final List afPoints;
    public final List aePoints;
    public final List awbPoints;
    // 0 means the action is never cancelled automatically.
    public final long autoCancelDurationMs;

    public FocusAction(FocusActionBuilder builder) {
        this.afPoints = new ArrayList(builder.afPoints);
        this.aePoints = new ArrayList(builder.aePoints);
        this.awbPoints = new ArrayList(builder.awbPoints);
        this.autoCancelDurationMs = builder.autoCancelDurationMs;
    }
}
