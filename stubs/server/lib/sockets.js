'use strict';
// Socket.IO side of the server, as util/websocket/WebSocketClient connects:
//  - query ACTION=APP_OPENED&ANDROID_ID=<id>: a login screen; it receives OTP_VERIFIED when a
//    phone pairs it (otp/sendOTP);
//  - query ACTION=PROFILE_LOGIN&ANDROID_ID=<id>, auth {token: "Bearer <profile token>"}: a home
//    screen; the profile counts as online on that device while the socket is connected.
// Server messages go out as event "message" with a {type, ...} object.

const { normalizeDevice } = require('./store');

function createHub(io, store, options) {
  const pingIntervalMs = options.pingIntervalSeconds * 1000;
  const loginScreens = new Map(); // device id -> Set(socket)
  const homes = new Map(); // socket id -> {socket, profileId, device}

  const send = (socket, message) => socket.emit('message', message);

  // True when another device holds the profile on a home socket. Unknown device ids (the app
  // sends "null" when it has none) never count as another device.
  function onlineElsewhere(profileId, device) {
    const own = normalizeDevice(device);
    for (const home of homes.values()) {
      if (home.profileId === profileId && home.device && home.device !== own) return true;
    }
    return false;
  }

  function pushToLoginScreen(device, message) {
    const sockets = loginScreens.get(normalizeDevice(device));
    if (!sockets || !sockets.size) return 0;
    for (const socket of sockets) send(socket, message);
    return sockets.size;
  }

  function pushToProfile(profileId, message) {
    let count = 0;
    for (const home of homes.values()) {
      if (home.profileId === profileId) {
        send(home.socket, message);
        count++;
      }
    }
    return count;
  }

  function broadcastHomes(message) {
    for (const home of homes.values()) send(home.socket, message);
  }

  io.on('connection', (socket) => {
    options.onActivity();
    const { ACTION, ANDROID_ID } = socket.handshake.query;
    const device = normalizeDevice(ANDROID_ID);
    let pongTimer = null;

    if (ACTION === 'APP_OPENED') {
      if (!loginScreens.has(device)) loginScreens.set(device, new Set());
      loginScreens.get(device).add(socket);
    }

    // What a home socket learns once its listeners are in place (HOME_OPENED): the session is
    // gone, the profile is in use on another device, or the heartbeat starts.
    let homeVerdict = null;
    if (ACTION === 'PROFILE_LOGIN') {
      const auth = socket.handshake.auth || {};
      const token = auth.token ? store.lookupToken(auth.token) : null;
      if (auth.token && String(auth.token).replace(/^Bearer\s*/i, '').trim() && !token) {
        homeVerdict = 'USER_FORCE_CLOSE_SESSION';
      } else if (token && token.session.profileId) {
        const profileId = token.session.profileId;
        if (onlineElsewhere(profileId, device)) {
          homeVerdict = 'USER_ALREADY_ONLINE';
        } else {
          homes.set(socket.id, { socket, profileId, device });
        }
      }
    }

    socket.on('HOME_OPENED', () => {
      if (homeVerdict) send(socket, { type: homeVerdict });
      else send(socket, { type: 'PONG' });
    });

    // The app answers every PONG with a PING; the next PONG follows after the interval.
    socket.on('PING', () => {
      if (pongTimer) return;
      pongTimer = setTimeout(() => {
        pongTimer = null;
        if (socket.connected) send(socket, { type: 'PONG' });
      }, pingIntervalMs);
    });

    socket.on('disconnect', () => {
      if (pongTimer) clearTimeout(pongTimer);
      const screens = loginScreens.get(device);
      if (screens) {
        screens.delete(socket);
        if (!screens.size) loginScreens.delete(device);
      }
      homes.delete(socket.id);
    });
  });

  return { onlineElsewhere, pushToLoginScreen, pushToProfile, broadcastHomes };
}

module.exports = { createHub };
