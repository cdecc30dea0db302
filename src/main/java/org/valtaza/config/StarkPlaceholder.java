package org.valtaza.config;

class StarkPlaceholder{
}
