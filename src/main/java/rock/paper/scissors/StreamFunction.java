package rock.paper.scissors;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The numbered steps of the plug-in's chains. As a map step apply() gives the new value; as a
 * transformer it gives a stream of that value.
 * 29 body to text, 0 text to JSON, 1/17/18 JSON to play-time config, 23 config to stream,
 * 24 keep the config, 22 error to status, 25 server answer to VerificationResult,
 * 26 VerificationResult to status, 27 status to SyncResult.
 */
public final class StreamFunction implements JsonTransformer {
    public final int id;

    public StreamFunction(int id) {
        this.id = id;
    }

    public Object apply(Object value) throws Exception {
        switch (id) {
            case 29:
                // The body bytes must be UTF-8 text.
                return new String((byte[]) value, StandardCharsets.UTF_8);
            case 0:
                return new JSONObject((String) value);
            case 1:
            case 17:
            case 18:
                return HealthyTimeConfig.fromJson((JSONObject) value);
            case 24:
                // Stores the config for later readers and passes it on unchanged.
                HealthyTimeManager.cachedConfig = (HealthyTimeConfig) value;
                return value;
            case 22:
                if (value instanceof AppUnavailableException) {
                    return CertificationStatus.HALO_NOT_INSTALL;
                }
                if (value instanceof OutdatedAppException) {
                    return CertificationStatus.HALO_NOT_SUPPORTED;
                }
                // Any error other than the two app errors maps to NULL.
                return CertificationStatus.NULL;
            case 25: {
                JSONObject answer = new JSONObject(new String((byte[]) value, StandardCharsets.UTF_8));
                String code = answer.optString("code", "0");
                // A missing code counts as "0", which is success. Any other code throws with the
                // server's message, or "" when it has none.
                if (!"0".equals(code)) {
                    throw new VerificationException(code, answer.optString("message", ""));
                }
                // On success, data.minor must exist and be a boolean, or JSONException is thrown.
                return new VerificationResult(answer.getJSONObject("data").getBoolean("minor"));
            }
            case 26:
                return ((VerificationResult) value).minor ? CertificationStatus.MINOR : CertificationStatus.ADULT;
            case 27:
                return new SyncResult((CertificationStatus) value, SyncMode.FAST_QUERY);
            default:
                // Unknown ids pass the value through unchanged.
                return value;
        }
    }

    @Override
    public ByteStream transform(Object value) {
        // As a transformer, the value is wrapped in a loader stream and mapped through this same
        // step.
        return new MappedStream(new HealthyTimeLoader(0, value), this);
    }
}
