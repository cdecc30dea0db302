package unnamed;

/**
 * bindHolder branches on type: 1, 3, or anything else.
 */
public class ImageGroupItem {
    public int type;

    /**
     * 构造器
     *
     * @param type 类型
     * */
    public ImageGroupItem(int type) {
        this.type = type;
    }
}
