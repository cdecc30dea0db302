/*
 * Empty class whose only member is a no-argument constructor.
 */
package com.fennomex.camera.lite.artfilter;

class PlaceholderStub
{

    PlaceholderStub()
    {
    }
}
