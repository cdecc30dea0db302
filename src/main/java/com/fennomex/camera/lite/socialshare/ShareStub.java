package com.fennomex.camera.lite.socialshare;

// Placeholder class without members.
class ShareStub {
}
