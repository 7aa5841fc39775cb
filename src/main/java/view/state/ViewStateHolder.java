package view.state;

/**
 * 页面状态的持有者(收藏页创建，尚未使用)
 */
public class ViewStateHolder {
}
