/*
 * Routes a share request built with Builder to a ShareChannel chosen by the target package name,
 * then starts it. An empty package name or any other installed app uses an intent channel, and
 * "sms" uses SmsShareChannel. The two Facebook package names hand this manager to FBShareActivity
 * instead of creating a channel here. When a chosen channel throws, one retry goes through
 * IntentShareChannel. The channel is kept in a field so onActivityResult can forward results to
 * it.
 */
package org.ellalor.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import org.ellalor.account.core.AccountManager2;
import org.d.device.PackageUtils;
import org.ellalor.share.sms.ui.FBShareActivity;

public class ShareManager {

    /**
     * Carries all share content and the listener, and every channel receives this same instance.
     */
    public Builder builder;
    /**
     * dispatch leaves this null on the Facebook path and when the target app is missing.
     */
    public org.ellalor.share.channel.ShareChannel channel;

    public ShareManager(Builder builder) {
        this.builder = builder;
    }

    /**
     * Does nothing when the builder or its context is null.
     */
    public void dispatch() {
        if (builder == null) {
            return;
        }
        if (builder.context == null) {
            return;
        }
        if (TextUtils.isEmpty(builder.packageName)) {
            channel = new org.ellalor.share.channel.IntentShareChannel(builder);
        } else {
            switch (builder.packageName) {
                // Both Facebook package names go through FBShareActivity, but only the Messenger
                // one is checked for installation first. A missing Messenger shows a message and
                // breaks with no channel, so nothing is shared.
                case "com.facebook.katana":
                case "com.facebook.orca":
                    if (TextUtils.equals(builder.packageName, "com.facebook.orca") && !PackageUtils.isPackageInstalled(builder.context, "com.facebook.orca")) {
                        AccountManager2
                                .getProvider()
                                .showMessage(builder.context.getApplicationContext(), -4116, builder.context.getResources().getString(R.string.invite_friend_no_app));
                        break;
                    }
                    // This manager is handed over as a static session before the activity starts.
                    // The return skips the channel step, since no channel was set.
                    FBShareActivity.setShareSession(this);
                    FBShareActivity.startFbShare(builder.context);
                    return;
                case "sms":
                    channel = new org.ellalor.share.channel.SmsShareChannel(builder);
                    break;
                default:
                    // Any other package must be installed. If it is not, the message is shown and
                    // no channel is created.
                    if (!PackageUtils.isPackageInstalled(builder.context, builder.packageName)) {
                        AccountManager2
                                .getProvider()
                                .showMessage(builder.context.getApplicationContext(), -4116, builder.context.getResources().getString(R.string.invite_friend_no_app));
                        break;
                    }
                    channel = new org.ellalor.share.channel.IntentShareChannel(builder);
                    break;
            }
        }
        // If the chosen channel throws, the share is retried once as a generic intent with the
        // same builder, and a second failure is silently dropped.
        if(channel != null){
            try {
                channel.share();
            } catch (Exception e) {
                try {
                    new org.ellalor.share.channel.IntentShareChannel(builder).share();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Builder's constructor is private, so this is how callers get one.
     */
    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Creates a fresh manager for each call, so a channel from an earlier share is never reused.
     */
    public static void share(Builder builder) {
        ShareManager manager = new ShareManager(builder);
        manager.dispatch();
    }

    public static class Builder {

        public Context context;
        /**
         * shared intent title
         */
        public String title;
        /**
         * shared intent description
         */
        public String description;
        /**
         * shared intent stream attachment
         */
        public Uri streamUri;
        /**
         * such as "image/png"
         */
        public String mimeType;

        /**
         * Picks the route in dispatch: empty, "sms", one of the two Facebook packages, or any
         * other app id.
         */
        public String packageName;
        /**
         * Appended to the text in parentheses, and parsed as the content URL by the Facebook
         * channels.
         */
        public String link;

        public ShareListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public Builder setListener(ShareListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Joins title, description and link, skipping empty parts, with nothing between title and
         * description. For example, title "Hi", description "Join" and link "x" give "HiJoin( x
         * )". When all three are empty the result is an empty string, which the channels treat as
         * nothing to send.
         */
        public String buildText() {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(title)) {
                sb.append(title);
            }
            if (!TextUtils.isEmpty(description)) {
                sb.append(description);
            }
            if(!TextUtils.isEmpty(link)){
                sb.append("( ");
                sb.append(link);
                sb.append(" )");
            }

            return sb.toString();
        }
    }

    /**
     * Forwards results only when dispatch stored a channel. With no channel stored, the call is
     * ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(channel != null) {
            channel.onActivityResult(requestCode, resultCode, data);
        }
    }
}
