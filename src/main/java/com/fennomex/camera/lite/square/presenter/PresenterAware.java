/*
 * Contract for objects that accept a MissionPresenter through setPresent.
 */
package com.fennomex.camera.lite.square.presenter;

import com.fennomex.camera.lite.square.data.MissionPresenter;

public interface PresenterAware {

    void setPresent(MissionPresenter missionPresenter);
}
