/*
 * Turns verification results and errors into analytics events. onResult maps a result or status to
 * a real_name label and sends it, and onError does the same for selected VerificationException
 * codes. Every event comes from buildLog on the reporter, gets a real_name entry where one
 * applies, and is sent with dispatchLog on that same reporter.
 */
package rock.paper.scissors;

import android.text.TextUtils;

import com.aliyun.sls.android.producer.Log;

import java.util.Objects;

/**
 * Reports real-name verification outcomes as log events through the reporter in
 * verificationManager.state, which must be an AnalyticsReporter or the cast throws.
 */
public final class StateCallback implements ResultCallback, ErrorCallback {

    /**
     * Zero makes onResult cast its value to VerificationResult, and any other value casts it to
     * CertificationStatus.
     */
    public final int type;//0：实名认证结果，其他：快速认证状态

    public final StateWaiter verificationManager;

    public StateCallback(StateWaiter verificationManager, int type) {
        this.type = type;
        this.verificationManager = verificationManager;
    }

    @Override
    public void onResult(Object value) {
        Log real;
        switch (this.type) {
            case 0:
                // Pairing type 0 with any other value class throws ClassCastException here, before
                // anything is logged.
                VerificationResult result = (VerificationResult)value;
                StateWaiter manager = this.verificationManager;
                String realNameStatus;
                boolean minor = result.minor;
                AnalyticsReporter reporter = (AnalyticsReporter) manager.state;
               if (minor) {//true 未成年
                    realNameStatus = "未成年人";
                } else {//成年
                    realNameStatus = "成年人";
                }

                // The popup event carries the adult or minor label chosen above under the
                // real_name key.
                real = reporter.buildLog("result_verification_popup");
                real.putContent("real_name", realNameStatus);
                reporter.dispatchLog(real);
                break;
            default:
                CertificationStatus status = (CertificationStatus) value;

                // Only the ADULT and MINOR statuses log anything; any other status falls through
                // and sends no event.
                if (status == CertificationStatus.ADULT) {
                    AnalyticsReporter adultReporter = (AnalyticsReporter)this.verificationManager.state;
                    real = adultReporter.buildLog("result_fast_verification_popup");
                    real.putContent("real_name", "成年人");
                    adultReporter.dispatchLog(real);
                    // Adults also get a second success toast event with no content, sent after the
                    // popup event.
                    adultReporter.dispatchLog(adultReporter.buildLog("success_fast_verification_toast"));
                } else if (status == CertificationStatus.MINOR) {
                    AnalyticsReporter minorReporter = (AnalyticsReporter)this.verificationManager.state;
                    real = minorReporter.buildLog("result_fast_verification_popup");
                    real.putContent("real_name", "未成年人");
                    minorReporter.dispatchLog(real);
                    break;
                }
        }

    }

    @Override
    public void onError(Throwable error) {
        StateWaiter manager = this.verificationManager;

        // Errors that are not VerificationException are ignored and send nothing.
        if (error instanceof VerificationException) {
            VerificationException exception = (VerificationException) error;

            AnalyticsReporter reporter;
            String realNameStatus;
            String code = exception.code;
            // Objects.equals accepts a null code, so a null code falls to the final branch.
            if (Objects.equals(code, "400001")) {
                reporter = (AnalyticsReporter) manager.state;
                realNameStatus = "认证中";
            } else if (Objects.equals(code, "400003")) {
                reporter = (AnalyticsReporter) manager.state;
                realNameStatus = "系统繁忙";
            } else {
                // For an unlisted code, a non-empty message suppresses the event, and only a null
                // or empty message logs the failure label. For example, code 400002 with message
                // "x" returns here, while the same code with a null message sends the failure
                // event.
                if (!TextUtils.isEmpty(exception.message)) {
                    return;
                }

                reporter = (AnalyticsReporter) manager.state;
                realNameStatus = "失败";
            }

            Log real = reporter.buildLog("result_verification_popup");
            real.putContent("real_name", realNameStatus);
            reporter.dispatchLog(real);
        }
    }

}
