package com.fennomex.camera.lite.puzzle;

/**
 * One MediaStore image bucket (folder): its id and display name.
 */
public final class PhotoBucket {

    private String bucketId;
    private String bucketName;

    public final String getBucketId() {
        return bucketId;
    }

    public final void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public final String getBucketName() {
        return bucketName;
    }

    public final void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    @Override
    public String toString() {
        return "PhotoBucket(bucketId=" + bucketId + ", bucketName=" + bucketName + ")";
    }
}
