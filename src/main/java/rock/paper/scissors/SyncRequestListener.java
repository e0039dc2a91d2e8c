/*
 * Routes the outcome of an asynchronous step back into a SyncRequest, with type choosing the
 * handling. Failures report to the request's stateHolder, and type 2 first marks the request
 * ready. On success, type 1 picks a dialog or follow-up load from the SyncResult, types 3 and 5
 * pass the result to SyncRequest.dispatchTask, and any other type expects a Boolean.
 */
package rock.paper.scissors;

public final class SyncRequestListener implements FailureCallback, SuccessCallback {
    public final int type;
    public final SyncRequest target;

    public SyncRequestListener(SyncRequest target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // Type 2 sets ready before onError, so the flag is already set when the error is handled.
        // Every other type leaves ready unchanged.
        switch (this.type) {
            case 2: {
                this.target.ready = true;
                this.target.stateHolder.onError(this.target, throwable);
                break;
            }
            default: {
                this.target.stateHolder.onError(this.target, throwable);
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.type) {
            case 1: {
                final SyncResult syncResult = (SyncResult) result;
                this.target.ready = true;
                final SyncMode mode = syncResult.mode;
                final DialogController d = this.target.stateHolder;
                final CertificationStatus status = syncResult.status;
                // A CERTIFICATING status wins over the mode and only shows progress 2.
                if (status == CertificationStatus.CERTIFICATING) {
                    d.showProgress(2);
                } else if (mode == SyncMode.FAST_QUERY
                        || status == CertificationStatus.NULL
                        || status == CertificationStatus.HALO_NOT_INSTALL
                        || status == CertificationStatus.HALO_NOT_SUPPORTED) {
                    d.getClass();
                    // In this branch MINOR or ADULT can only occur when mode is FAST_QUERY. They
                    // start a CountdownTimer built with 10 on a loading dialog that is created on
                    // first use and then reused.
                    if (status == CertificationStatus.MINOR || status == CertificationStatus.ADULT) {
                        if (d.loadingDialog == null) {
                            d.loadingDialog = new LoadingDialog(d.context);
                        }
                        d.loadingDialog.countdown = new CountdownTimer(d, this.target, status, 10);
                        d.loadingDialog.show();
                    } else {
                        // TITLE_INDEX maps the status ordinal to a title case, and any index other
                        // than 1, 2 or 3 falls back to the default title.
                        final int index = SyncSwitchMaps.TITLE_INDEX[status.ordinal()];
                        final String title;
                        switch (index) {
                            case 1: {
                                title = "未安装助手";
                                break;
                            }
                            case 2: {
                                title = "助手版本过低";
                                break;
                            }
                            case 3: {
                                title = "助手未实名";
                                break;
                            }
                            default: {
                                title = "无法获取";
                                break;
                            }
                        }
                        d.showMessageDialog(this.target, title);
                    }
                } else {
                    // Outside fast query and the listed statuses, MINOR triggers loadAsync with
                    // the same mode and any other status shows the sync dialog.
                    if (status == CertificationStatus.MINOR) {
                        this.target.loadAsync(mode);
                    } else {
                        d.showSyncDialog(mode);
                    }
                }
                break;
            }
            default: {
                // A null result would throw on unboxing, and true leaves the state as it is.
                if (!((Boolean) result)) {
                    this.target.stateHolder.showProgress(1);
                }
                break;
            }
            case 3:
            case 5: {
                SyncRequest.dispatchTask(this.target, (SyncResult) result);
            }
        }
    }
}
