package com.solrivo;

interface BasePresenter {
   void start();
   void stop();
}
