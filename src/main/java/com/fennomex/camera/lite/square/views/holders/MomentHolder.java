/*
 * Adapts a MomentCardView to the square feed holder. The card is itself the item view and gets the
 * proxy at construction. The binding calls forward an Artifact, the position and the source to the
 * card.
 */
package com.fennomex.camera.lite.square.views.holders;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fennomex.camera.lite.square.bean.Artifact;
import com.fennomex.camera.lite.square.data.SquareMomentPresenter;
import com.fennomex.camera.lite.square.views.MomentCardView;

public class MomentHolder extends SquareViewHolder<Artifact> {
    private String source;
    private MomentCardView cardView;

    public MomentHolder(@NonNull MomentCardView itemView, SquareMomentPresenter.Proxy proxy) {
        super(itemView);
        itemView.setProxy(proxy);
        cardView = itemView;
    }

    public static SquareViewHolder create(Context context, SquareMomentPresenter.Proxy proxy) {
        MomentCardView cardView = new MomentCardView(context);
        return new MomentHolder(cardView, proxy);
    }

    /**
     * Updates only the like state and leaves the rest of the bound card unchanged.
     */
    public void refreshArtifact(Artifact artifact) {
        cardView.updateLikeState(artifact);
    }

    /**
     * Binds the content first, then the position field, which must already be assigned because
     * neither holder class sets it.
     */
    public void bindArtifact(Artifact model) {
        cardView.bind(model);
        cardView.setPosition(position);
    }

    @Override
    public void release() {
    }

    @Override
    public void bindSource(String source, String from) {
        this.source = source;
        View itemView = this.itemView;
        if (itemView instanceof MomentCardView) {
            MomentCardView cardView = ((MomentCardView) itemView);
            cardView.setFromSource(this.source);
            cardView.setContainer(from);
        }
    }
}
