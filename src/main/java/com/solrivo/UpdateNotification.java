/*
 * Presenter and view contracts for update notifications: the view supplies the AppVersion to
 * request and receives the LatestReleaseInfo to notify about.
 */
package com.solrivo;

interface UpdateNotification {
   interface Presenter extends BasePresenter {
      void update();
   }
   interface View extends BaseView<Presenter> {
      void executePresenter();
      void notifyUpdates(LatestReleaseInfo info);
      AppVersion getRequestVersionInfo();
   }
}
