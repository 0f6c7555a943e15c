'use strict';
// Stand-in backend server for the Android app (the real backend can't be had): the REST API under
// /api/ with the app's encrypted envelopes, nonces, tokens and Diffie-Hellman key hand-out,
// Socket.IO on the default path, placeholder images and short HLS streams. Localhost only.
//
// Usage: node server.js [port]   (or PORT=...; default 8765)
// Environment: TOKEN_TTL_SECONDS (access-token lifetime, default 14400), REFRESH_TTL_SECONDS
// (default 2592000), IDLE_MINUTES (exit after this long without requests, default 15),
// PING_INTERVAL_SECONDS (socket heartbeat, default 25).

const fs = require('fs');
const http = require('http');
const path = require('path');
const { Server } = require('socket.io');

const { openEnvelope, sealEnvelope, requestHmac } = require('./lib/crypto');
const { Store, HttpError } = require('./lib/store');
const { buildRoutes } = require('./lib/api');
const { createHub } = require('./lib/sockets');
const media = require('./lib/media');

const PORT = Number(process.argv[2] || process.env.PORT || 8765);
const HOST = '127.0.0.1';
const BASE = `http://localhost:${PORT}`;
const DATA_PATH = path.join(__dirname, 'data.json');
const envNumber = (name, fallback) => {
  const value = Number(process.env[name]);
  return Number.isFinite(value) && value > 0 ? value : fallback;
};
const IDLE_MS = envNumber('IDLE_MINUTES', 15) * 60 * 1000;
const MAX_BODY = 2 * 1024 * 1024;

const store = new Store({
  dataPath: DATA_PATH,
  base: BASE,
  tokenTtlSeconds: envNumber('TOKEN_TTL_SECONDS', 4 * 3600),
  refreshTtlSeconds: envNumber('REFRESH_TTL_SECONDS', 30 * 24 * 3600),
});

let lastActivity = Date.now();
const touch = () => {
  lastActivity = Date.now();
};

const server = http.createServer((req, res) => {
  touch();
  const started = Date.now();
  res.on('finish', () => {
    console.log(`${new Date().toISOString()} ${req.method} ${req.url} ${res.statusCode} ${Date.now() - started}ms`);
  });
  handle(req, res).catch((error) => {
    if (!(error instanceof HttpError)) console.error(error);
    const status = error instanceof HttpError ? error.status : 500;
    if (!res.headersSent) sendJson(res, status, { message: error instanceof HttpError ? error.message : 'Error interno' });
    else res.end();
  });
});

const io = new Server(server, { serveClient: false });
const hub = createHub(io, store, {
  pingIntervalSeconds: envNumber('PING_INTERVAL_SECONDS', 25),
  onActivity: touch,
});
const routes = buildRoutes(store, hub);

function sendJson(res, status, payload, method) {
  const text = JSON.stringify(payload);
  res.writeHead(status, { 'Content-Type': 'application/json; charset=utf-8', 'Content-Length': Buffer.byteLength(text) });
  res.end(method === 'HEAD' ? undefined : text);
}

function send(res, status, type, body, method) {
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': body.length });
  res.end(method === 'HEAD' ? undefined : body);
}

function readBody(req) {
  return new Promise((resolve, reject) => {
    const chunks = [];
    let size = 0;
    req.on('data', (chunk) => {
      size += chunk.length;
      if (size > MAX_BODY) {
        reject(new HttpError(413, 'Cuerpo demasiado grande'));
        req.destroy();
      } else {
        chunks.push(chunk);
      }
    });
    req.on('end', () => resolve(Buffer.concat(chunks).toString('utf8')));
    req.on('error', reject);
  });
}

async function handle(req, res) {
  const url = new URL(req.url, BASE);
  const pathname = url.pathname;
  if (pathname === '/api' || pathname.startsWith('/api/')) return handleApi(req, res, url);
  if (req.method !== 'GET' && req.method !== 'HEAD' && req.method !== 'POST') throw new HttpError(405, 'Método no permitido');
  let match;
  if ((match = /^\/img\/([0-9a-fA-F]{6})\/[\w.-]+\.png$/.exec(pathname))) {
    const size = (name, fallback) => Math.min(Math.max(Number(url.searchParams.get(name)) || fallback, 1), 512);
    return send(res, 200, 'image/png', media.imagePng(match[1].toLowerCase(), size('w', 64), size('h', 96)), req.method);
  }
  if ((match = /^\/media\/(movie|serie|channel)\/([^/]+)\/(?:(\d+)\/(\d+)\/)?(index\.m3u8|segment0\.ts)$/.exec(pathname))) {
    return handleMedia(req, res, match);
  }
  if ((match = /^\/media\/licen[cs]e\/(movie|serie|channel)\/([^/]+)(?:\/(\d+)\/(\d+))?$/.exec(pathname)) && req.method === 'POST') {
    const found = store.find(decodeURIComponent(match[2]));
    if (!found || found.kind !== match[1]) throw new HttpError(404, 'Contenido no encontrado');
    let request;
    try {
      request = JSON.parse(await readBody(req));
    } catch (e) {
      throw new HttpError(422, 'Solicitud de licencia no válida');
    }
    const contentId = [found.item._id, match[3], match[4]].filter(Boolean).join(':');
    return sendJson(res, 200, media.clearKeyLicence(contentId, request));
  }
  if ((match = /^\/web\/channel\/([^/]+)$/.exec(pathname))) {
    const found = store.find(decodeURIComponent(match[1]));
    if (!found || found.kind !== 'channel' || !found.item.isWebUrl) throw new HttpError(404, 'Canal web no encontrado');
    const page = media.webChannelPage(found.item.title, store.streamUrl('channel', found.item._id));
    return send(res, 200, 'text/html; charset=utf-8', Buffer.from(page, 'utf8'), req.method);
  }
  throw new HttpError(404, 'No encontrado');
}

function handleMedia(req, res, match) {
  const [, kind, rawId, season, episode, file] = match;
  const found = store.find(decodeURIComponent(rawId));
  if (!found || found.kind !== kind) throw new HttpError(404, 'Contenido no encontrado');
  const { item } = found;
  if (kind === 'serie') {
    const s = item.seasons.find((x) => String(x.season_number) === season);
    if (!s || !s.episodes.some((e) => String(e.episode_number) === episode)) throw new HttpError(404, 'Episodio no encontrado');
  } else if (season) {
    throw new HttpError(404, 'No encontrado');
  }
  // A channel with headers serves its stream only to requests that carry them.
  for (const header of item.headers || []) {
    if (req.headers[header.key.toLowerCase()] !== header.value) throw new HttpError(403, `Falta la cabecera ${header.key}`);
  }
  if (file === 'index.m3u8') {
    return send(res, 200, 'application/vnd.apple.mpegurl', Buffer.from(media.playlist(kind === 'channel'), 'utf8'), req.method);
  }
  return send(res, 200, 'video/mp2t', media.SEGMENT, req.method);
}

async function handleApi(req, res, url) {
  const method = req.method;
  const rawPath = req.url.split('?')[0];
  const routePath = url.pathname.replace(/^\/api\/?/, '');
  const query = Object.fromEntries(url.searchParams);

  const candidates = routes.filter((r) => r.regex.test(routePath));
  if (!candidates.length) throw new HttpError(404, 'Ruta no encontrada');
  const route = candidates.find((r) => r.method === method);
  if (!route) throw new HttpError(405, 'Método no permitido');
  const values = route.regex.exec(routePath).slice(1).map(decodeURIComponent);
  const params = Object.fromEntries(route.names.map((name, i) => [name, values[i]]));

  // Every POST arrives in the app's AES envelope.
  let plaintext = '';
  let body = {};
  if (method === 'POST') {
    const raw = await readBody(req);
    try {
      plaintext = openEnvelope(raw, store.settings.secKey, store.settings.secIv);
    } catch (e) {
      throw new HttpError(422, 'El cuerpo no es un sobre cifrado válido');
    }
    if (plaintext.trim()) {
      try {
        body = JSON.parse(plaintext);
      } catch (e) {
        throw new HttpError(422, 'El cuerpo descifrado no es JSON');
      }
    }
  }

  // A nonce handed out by util/getdate is good for one request, and then the HMAC must match.
  // 400 makes the app fetch new nonces and send the request again.
  const nonce = req.headers.nonce;
  if (nonce) {
    const state = store.consumeNonce(nonce);
    if (state === 'used') throw new HttpError(400, 'Nonce ya utilizado');
    if (state === 'fresh') {
      const signed = method === 'POST' ? plaintext + nonce + (req.headers.timestamp || '') : method + rawPath + nonce;
      if (req.headers.hmac !== requestHmac(signed, nonce)) throw new HttpError(400, 'Firma de la petición no válida');
    }
  }

  const ctx = { req, method, params, query, body, headers: req.headers, session: null, token: null };
  if (route.access === 'token') {
    ctx.token = store.lookupToken(req.headers.authorization);
  } else if (route.access !== 'none') {
    if (!req.headers.authorization) throw new HttpError(401, 'Falta el token de acceso');
    const token = store.lookupToken(req.headers.authorization);
    if (!token || !store.account(token.session.email)) throw new HttpError(401, 'Token de acceso no válido');
    if (token.expired) throw new HttpError(410, 'Token de acceso caducado');
    ctx.session = token.session;
    if (route.access === 'profile' && !ctx.session.profileId) throw new HttpError(403, 'Esta acción necesita un perfil');
    if (route.content && store.isExpired(store.account(ctx.session.email))) throw new HttpError(403, 'Tu suscripción ha caducado');
  }

  const result = await route.handler(ctx);
  if (route.envelope) return sendJson(res, 200, sealEnvelope(result, store.issueNonces(5)), method);
  return sendJson(res, 200, result, method);
}

// Edits of data.json reach the running server: the catalogue is reloaded (accounts and state
// stay) and home screens are told to drop their cached copies.
fs.watchFile(DATA_PATH, { interval: 2000 }, () => {
  try {
    store.loadData(false);
    hub.broadcastHomes({ type: 'CLEAN_CACHE_DATABASE' });
    console.log(`${new Date().toISOString()} data.json reloaded`);
  } catch (e) {
    console.error(`data.json not reloaded: ${e.message}`);
  }
});

// Bounded lifetime: the server ends by itself after IDLE_MINUTES without any request.
setInterval(() => {
  if (Date.now() - lastActivity > IDLE_MS) {
    console.log(`${new Date().toISOString()} idle for ${IDLE_MS / 60000} min, exiting`);
    process.exit(0);
  }
}, 10 * 1000);

server.on('error', (error) => {
  console.error(`cannot listen on ${HOST}:${PORT}: ${error.message}`);
  process.exit(1);
});

server.listen(PORT, HOST, () => {
  console.log(`${new Date().toISOString()} stand-in server on ${BASE}/api/ (pid ${process.pid})`);
});
