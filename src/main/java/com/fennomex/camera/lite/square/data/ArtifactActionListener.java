/*
 * Combines mission and moment detail navigation and the login check with the four actions that one
 * feed artifact can trigger.
 */
package com.fennomex.camera.lite.square.data;

import com.fennomex.camera.lite.square.bean.Artifact;

public interface ArtifactActionListener extends MissionDetailNavigator, MomentDetailNavigator, LoginChecker {
    void like(Artifact artifact, boolean like);

    void share(Artifact artifact);

    void report(Artifact artifact);

    void delete(Artifact artifact);
}
