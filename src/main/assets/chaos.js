// The page side of the native bridge: chaos.exec(plugin, action, args, success, fail) calls a
// native plugin through prompt(); native code answers through chaos.callbackFromNative and sends
// events (online/offline, login) through chaos.fireEvent.
(function () {
    if (window.chaos) {
        return;
    }
    var callbacks = {};
    var listeners = {};
    var nextId = 1;
    var token = prompt('', '__jsExec_init__:');
    window.chaos = {
        token: token,
        exec: function (plugin, action, args, success, fail) {
            var id = plugin + (nextId++);
            if (success || fail) {
                callbacks[id] = {success: success, fail: fail};
            }
            return prompt(JSON.stringify(args || {}), '__jsExec__:' + JSON.stringify([token, plugin, action, id]));
        },
        callbackFromNative: function (id, status, message, keep) {
            var cb = callbacks[id];
            if (!cb) {
                return;
            }
            if (!keep) {
                delete callbacks[id];
            }
            if (status === 'OK') {
                cb.success && cb.success(message);
            } else {
                cb.fail && cb.fail(message);
            }
        },
        addEventListener: function (name, fn) {
            (listeners[name] = listeners[name] || []).push(fn);
        },
        fireEvent: function (name, data) {
            (listeners[name] || []).forEach(function (fn) {
                fn(data);
            });
        }
    };
    if (window._nativeWindow && window._nativeWindow.init) {
        window._nativeWindow.init();
    }
})();
