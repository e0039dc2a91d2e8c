package rock.paper.scissors;

/** The reporter's settings: a mode and an optional value. */
public final class ReportConfig {
    public final int mode;
    public final Object value;

    /**
     * The meaning of value depends on mode.
     */
    public ReportConfig(int mode, Object value) {
        this.mode = mode;
        this.value = value;
    }
}
