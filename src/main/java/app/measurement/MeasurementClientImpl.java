/*
 * Concrete client that passes the manager up to MeasurementClient and adds nothing else.
 */
package app.measurement;

import android.adservices.measurement.MeasurementManager;

public final class MeasurementClientImpl extends MeasurementClient {
    public MeasurementClientImpl(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
