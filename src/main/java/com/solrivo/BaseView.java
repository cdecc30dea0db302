package com.solrivo;

interface BaseView<T> {
   void setPresenter(T presenter);
}
