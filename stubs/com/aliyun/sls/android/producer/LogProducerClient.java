// Stand-in for the log service SDK's producer client: instead of sending, it keeps and prints each log.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {
    public final List<Log> logs = new ArrayList<>();

    public void addLog(Log log, int flush) {
        logs.add(log);
        System.out.println("log: " + log);
    }
}
