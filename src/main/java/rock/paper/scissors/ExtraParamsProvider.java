package rock.paper.scissors;

/** Registered with the reporter to add the plug-in's extra fields to every log. */
public interface ExtraParamsProvider {
}
