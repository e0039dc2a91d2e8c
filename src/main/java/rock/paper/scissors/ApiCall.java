package rock.paper.scissors;

/**
 * 调用
 *
 */
public interface ApiCall<T> extends Cloneable {

    /* 获取响应 */
    ApiResponse getResponse();

    /* 入队 */
    void enqueue(ApiCallback callback);

    /* 取消 */
    void cancel();

    /* 调用句柄是否已经执行完毕 */
    boolean isExecuted();

    /* 克隆一个句柄 */
    ApiCall<T> cloneCall();
}
