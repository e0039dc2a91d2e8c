package rock.paper.scissors;

/**
 * 句柄的工厂
 *
 */
public interface CallFactory {
    /**
     * 创建 调用 的实现
     *
     * @param request 创建实现的数据
     * @return 调用 的实现
     */
    ApiCall create(ApiRequest request);
}
