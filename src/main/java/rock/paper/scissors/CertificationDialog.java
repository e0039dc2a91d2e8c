/*
 * Shows a real-name verification dialog that collects a name and an 18-character ID number, checks
 * them on submit, and sends both through a request whose response stream is mapped, tapped and
 * wrapped by interceptors before being subscribed. mViewFocusHelper is created in attachWindow and
 * read when initViews builds the focus listeners, so if initViews ran first those listeners would
 * get null. onCreate dereferences the input fields that initViews assigns. Both show() and each
 * submit tap that gets past the 5000 ms check send an analytics event through
 * PluginState.reporter. The static sLastSubmitTime shares the submit limit across all instances.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.sls.android.producer.Log;
import com.gh.realname.ui.view.OperationEditText;
import com.single.mod.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class CertificationDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Sent as the "name" content of the display event in show(); nothing in this class changes it.
     */
    public String mDefaultName = "无法获取";

    public OperationEditText mNameInput;
    public OperationEditText mIDInput;
    public TextView mSubmitText;

    /**
     * Created in attachWindow; release() reads its tracker, so calling release before attachWindow
     * throws NullPointerException.
     */
    public ViewFocusHelper mViewFocusHelper;
    /**
     * Its target supplies the presenter whose ready flag gates the request and whose pendingTasks
     * slot 1 holds the running subscription.
     */
    public SyncRequestListener mController;

    /**
     * Starts at 0, so on the first tap the delta equals the current time, far above 5000, and the
     * tap is accepted.
     */
    public static long sLastSubmitTime;

    public CertificationDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_prompt_certification, null);
        setContentView(view);
        mNameInput = findViewById(R.id.et_name_input);
        mIDInput = findViewById(R.id.et_id_input);
        mSubmitText = findViewById(R.id.tv_submit_text);

        mNameInput.setOnClickListener(this);
        mNameInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));

        mIDInput.setOnClickListener(this);
        mIDInput.setDelDrawable(getContext().getDrawable(R.mipmap.anti_clear));

        mSubmitText.setOnClickListener(this);
        mSubmitText.setEnabled(false);
        mSubmitText.setTextColor(Color.parseColor("#FFFFFF"));
        // All three views share one helper, and the field's value is read here, when initViews
        // runs.
        View[] focusViews = {mIDInput, mNameInput, mSubmitText};
        for (View focusView : focusViews) {
            focusView.setOnFocusChangeListener(new FocusChangeListener(1, mViewFocusHelper));
        }
    }

    @Override
    public void attachWindow(Window window) {
        super.attachWindow(window);
        mViewFocusHelper = new ViewFocusHelper(window);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Makes the tapped field focusable and focused, then asks the input method to show the
        // keyboard twice, the second time with SHOW_FORCED; nothing happens if no manager is
        // returned.
        if (viewId == R.id.et_name_input || viewId == R.id.et_id_input) {
            InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                v.requestFocus();
                manager.showSoftInput(v, 0, new SoftInputResultReceiver(new Handler(), getContext()));
                manager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else if (viewId == R.id.tv_submit_text) {
            // 防止连续点击提交
            long time = System.currentTimeMillis();
            long delta = time - sLastSubmitTime;
            // A delta of 0 or less, for example after the clock moves back, is not treated as too
            // soon. If the last submit was at 10000, a tap at 13000 gives 3000 and is ignored,
            // while a tap at 15001 gives 5001 and proceeds.
            boolean invalid = delta > 0 && delta < 5000;
            if (invalid)
                return;
            String name = mNameInput.getText().toString().trim();
            String idNumber = mIDInput.getText().toString().trim();
            // Checks run in a fixed order (empty name, empty ID, name pattern, ID length), and
            // only the first failure is shown.
            if ("".equals(name)) {
                Toast.makeText(getContext(), "请输入姓名", Toast.LENGTH_LONG).show();
            } else if ("".equals(idNumber)) {
                Toast.makeText(getContext(), "请输入身份证号", Toast.LENGTH_LONG).show();
            } else {
                // 验证姓名合法性
                String nameRegular;
                // A name containing · or • must be two runs of ideographs in U+4E00–U+9FA5 joined
                // by exactly one dot, so a name with two dots fails. A name without a dot must be
                // ideographs only.
                if (name.contains("·") || name.contains("•")) {
                    nameRegular = "^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$";
                } else {
                    nameRegular = "^[\\u4e00-\\u9fa5]+$";
                }
                boolean validName = name.matches(nameRegular);
                if (!validName) {
                    Toast.makeText(getContext(), "请输入正确的姓名", Toast.LENGTH_LONG).show();
                } else {
                    // 验证身份证位数
                    boolean validID = idNumber.length() == 18;
                    if(!validID) {
                        Toast.makeText(getContext(), "请输入正确的身份证号", Toast.LENGTH_LONG).show();
                    } else {
                        // Only a tap that passes the checks starts the 5000 ms limit.
                        sLastSubmitTime = time;
                        SyncRequest presenter = mController.target;
                        // When the presenter is not ready, the 5000 ms limit has still started but
                        // no request is sent.
                        if (presenter.ready) {
                            // 提交实名认证请求
                            Context appContext = presenter.appContext.getApplicationContext();
                            HttpRequest request = new HttpRequest();
                            request.url = "https://open-api.service.example/v1d0/certification?version=1.0";
                            request.method = 2;
                            request.encoding = new RequestEncoding("utf-8");
                            request.connectTimeout = 3000;
                            request.readTimeout = 3000;
                            HashMap params = request.params;
                            params.put("name", name);
                            params.put("id", idNumber);
                            HttpStream response = HealthyTimeManager.execute(request);
                            StreamFunction parseFunction = new StreamFunction(25);
                            MappedStream parsed = new MappedStream(response, parseFunction);
                            ResultFactory resultAction = new ResultFactory(appContext, 3);
                            ByteStream pipeline = new TappedStream(parsed, resultAction);
                            // Interceptors are applied in list order, each wrapping the result of
                            // the one before and receiving the name and ID.
                            for (StateInterceptor interceptor : ListenerRegistry.listeners) {
                                pipeline = interceptor.wrapNamed(pipeline, name, idNumber);
                            }
                            StreamFunction mapFunction = new StreamFunction(26);
                            MappedStream mapped = new MappedStream(pipeline, mapFunction);
                            CertificationChecker handler = new CertificationChecker(appContext, name, idNumber);
                            TappedStream handled = new TappedStream(mapped, handler);
                            ResultFactory notifyAction = new ResultFactory(appContext, 4);
                            TappedStream notified = new TappedStream(handled, notifyAction);
                            CertificationChecker fallbackHandler = new CertificationChecker(appContext, name, idNumber);
                            ByteStream operation = notified.orElse(fallbackHandler);
                            StreamFunction finalFunction = new StreamFunction(27);
                            // Subscribing starts the chain. The two listeners are bound to the
                            // same presenter with modes 5 and 6.
                            SubscribedTask subscription = new MappedStream(operation, finalFunction)
                                    .subscribe(new SyncRequestListener(presenter, 5), new SyncRequestListener(presenter, 6));
                            Cancelable[] subscriptions = presenter.pendingTasks;
                            // Slot 1 holds at most one certification request, so a newer submit
                            // cancels one that is still running before replacing it.
                            Cancelable previous = subscriptions[1];
                            if (previous != null) {
                                previous.cancel();
                            }
                            subscriptions[1] = subscription;
                        }
                    }
                }
            }
            // Runs for every tap that passes the 5000 ms check, whether validation passed or
            // failed.
            AnalyticsReporter reporter = PluginState.reporter;
            String event = "click_verification_popup";
            Log log = reporter.buildLog(event);
            reporter.dispatchLog(log);
        }
    }

    @Override
    public void release() {
        ListenerBase viewFocusTracker = mViewFocusHelper.tracker;
        if(viewFocusTracker != null) {
            viewFocusTracker.detach();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on initViews having assigned both fields, or these calls throw.
        mNameInput.setFocusableInTouchMode(true);
        mIDInput.setFocusableInTouchMode(true);
        mNameInput.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        mNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mNameInput.setSingleLine();
        mNameInput.setTextColor(Color.BLACK);
        // Each field gets its own watcher, with index 0 for the name field and 1 for the ID field.
        mNameInput.setFilters(new InputFilter[]{new NameInputFilter()});
        mNameInput.addTextChangedListener(new InputTextWatcher(this, 0));
        mIDInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mIDInput.setSingleLine();
        mIDInput.setTextColor(Color.BLACK);
        // Allowed ID characters are the ten digits plus x and X; combined with the 18-character
        // LengthFilter, any other key is rejected while typing.
        List<String> characters = Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X");
        mIDInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(18),
                new CharacterInputFilter(this, characters)});
        mIDInput.addTextChangedListener(new InputTextWatcher(this, 1));
    }

    @Override
    public void setupWindow(Window window) {
        super.setupWindow(window);
        applyWindowStyle(window);
    }

    @Override
    public void show() {
        // The display event is logged after super.show() returns.
        super.show();
        AnalyticsReporter reporter = PluginState.reporter;
        String event = "display_verification_popup";
        Log log = reporter.buildLog(event);
        log.putContent("name", mDefaultName);
        reporter.dispatchLog(log);
    }
}
