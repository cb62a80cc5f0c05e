package app.ads2;

/**
 * Other name of {@link SupportOpenHelper}, the placement holder the display layer keeps (LoggingTask,
 * LogEventAdapter, LogMessageHandler, ErrorLogCallback).
 */
public abstract class PlacementHolder extends SupportOpenHelper {
    public PlacementHolder(Object placementId, Object factory, Object options) {
        super(placementId, factory, options);
    }
}
