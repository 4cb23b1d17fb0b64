package l.c0.a.l.b;

import com.zenlavel.yunjiwan.entity.CircleEntity;
import com.zenlavel.yunjiwan.ui.adapter.PostsAdapter;

/**
 * What a post's menu was opened on: the row, its post and its position in the list.
 */
public final class PostMenuData {
    public final PostsAdapter.Holder holder;
    public final CircleEntity post;
    public final int position;

    public PostMenuData(PostsAdapter.Holder holder, CircleEntity post, int position) {
        this.holder = holder;
        this.post = post;
        this.position = position;
    }
}
