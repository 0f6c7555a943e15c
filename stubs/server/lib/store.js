'use strict';
// Data and in-memory state of the stand-in server: the catalogue and accounts from data.json,
// sessions and tokens, nonces, per-profile favourites / continue-watching / search history,
// pairing codes and the stored reports. Also turns catalogue entries into the JSON shapes the
// app's models read.

const crypto = require('crypto');
const fs = require('fs');
const { aesEncrypt, signJwt, randomAlnum } = require('./crypto');

const KINDS = ['movie', 'serie', 'channel'];

class HttpError extends Error {
  constructor(status, message) {
    super(message);
    this.status = status;
  }
}

function normalizeDevice(id) {
  const text = id == null ? '' : String(id).trim();
  return text === 'null' || text === 'undefined' ? '' : text;
}

function normalizeEmail(email) {
  return String(email || '').trim().toLowerCase();
}

function plainText(text) {
  return String(text || '').normalize('NFD').replace(/[\u0300-\u036f]/g, '').toLowerCase().trim();
}

class Store {
  constructor(options) {
    this.dataPath = options.dataPath;
    this.base = options.base; // e.g. http://localhost:8765
    this.tokenTtlMs = options.tokenTtlSeconds * 1000;
    this.refreshTtlMs = options.refreshTtlSeconds * 1000;
    this.nonceTtlMs = 60 * 60 * 1000;
    this.refreshGraceMs = 60 * 1000;
    this.tokenSecret = crypto.randomBytes(32);

    this.accounts = new Map(); // email -> account
    this.tokens = new Map(); // access token -> {session, issuedAt, superseded}
    this.nonces = new Map(); // issued, unused nonce -> expiry
    this.usedNonces = new Map(); // consumed nonce -> time of use
    this.favorites = new Map(); // profile id -> Map(content id -> favourite)
    this.watching = new Map(); // profile id -> [continue-watching entries]
    this.searches = new Map(); // profile id (or account) -> [recent queries, newest first]
    this.queryCounts = new Map(); // query -> times added, over all profiles
    this.visits = new Map(); // content id -> views counted by this server
    this.otps = new Map(); // pairing code -> {userId, expiresAt}
    this.pairings = [];
    this.reports = { activity: [], incidents: [] };

    this.loadData(true);
  }

  // ---------------------------------------------------------------- data

  loadData(withAccounts) {
    const data = JSON.parse(fs.readFileSync(this.dataPath, 'utf8'));
    for (const key of ['settings', 'genres', 'movies', 'series', 'channels', 'platforms', 'feed', 'sliders', 'avatars']) {
      if (!data[key]) throw new Error(`data.json lacks "${key}"`);
    }
    if (!/^[\x20-\x7e]{16}$/.test(data.settings.secKey) || !/^[\x20-\x7e]{16}$/.test(data.settings.secIv)) {
      throw new Error('settings.secKey and settings.secIv must be 16 ASCII characters each');
    }
    this.data = data;
    this.byId = new Map();
    for (const m of data.movies) this.byId.set(m._id, { kind: 'movie', item: m });
    for (const s of data.series) this.byId.set(s._id, { kind: 'serie', item: s });
    for (const c of data.channels) this.byId.set(c._id, { kind: 'channel', item: c });
    if (withAccounts) {
      for (const account of data.accounts) {
        this.accounts.set(normalizeEmail(account.email), {
          ...account,
          email: normalizeEmail(account.email),
          profiles: account.profiles.map((p) => ({ ...p })),
          demo: false,
        });
      }
    }
  }

  get settings() {
    return this.data.settings;
  }

  abs(path) {
    return typeof path === 'string' && path.startsWith('/') ? this.base + path : path;
  }

  encryptUrl(url) {
    return aesEncrypt(url, this.settings.secKey, this.settings.secIv);
  }

  // ---------------------------------------------------------------- accounts, sessions, tokens

  account(email) {
    return this.accounts.get(normalizeEmail(email)) || null;
  }

  isExpired(account) {
    const time = Date.parse(account.expirationDate);
    return !(time > Date.now());
  }

  profile(account, profileId) {
    return account.profiles.find((p) => p._id === profileId) || null;
  }

  newSession(email, profileId, deviceId) {
    const session = {
      email: normalizeEmail(email),
      profileId: profileId || null,
      deviceId: normalizeDevice(deviceId),
      refreshToken: randomAlnum(48),
      refreshIssuedAt: Date.now(),
      nonce: randomAlnum(24),
      previous: null,
      accessToken: null,
    };
    this.issueAccessToken(session);
    return session;
  }

  issueAccessToken(session) {
    const now = Date.now();
    const token = signJwt({
      sub: session.email,
      pid: session.profileId,
      dev: session.deviceId,
      iat: Math.floor(now / 1000),
      exp: Math.floor((now + this.tokenTtlMs) / 1000),
      jti: randomAlnum(12),
    }, this.tokenSecret);
    this.tokens.set(token, { session, issuedAt: now, superseded: false });
    session.accessToken = token;
  }

  // {session, expired} for a known token (the "Bearer " prefix is optional), null otherwise.
  lookupToken(header) {
    const token = String(header || '').replace(/^(\s*Bearer\s+)+/i, '').trim();
    const record = token && this.tokens.get(token);
    if (!record) return null;
    const expired = record.superseded || Date.now() - record.issuedAt > this.tokenTtlMs;
    return { session: record.session, expired };
  }

  // New access and refresh tokens for a session; the old access token keeps answering 410 so a
  // request still carrying it goes through the app's refresh path again.
  rotate(session) {
    const old = this.tokens.get(session.accessToken);
    if (old) old.superseded = true;
    session.previous = { refreshToken: session.refreshToken, nonce: session.nonce, at: Date.now() };
    session.refreshToken = randomAlnum(48);
    session.refreshIssuedAt = Date.now();
    session.nonce = randomAlnum(24);
    this.issueAccessToken(session);
  }

  // customer/refresh: the refresh token and nonce of the session's last login or refresh. Several
  // requests of one app that hit 410 together each refresh with the same pair; within a short
  // grace period the pair just replaced gets the current tokens instead of a refusal.
  refresh(session, refreshToken, nonce, deviceId) {
    const device = normalizeDevice(deviceId);
    if (session.deviceId && device && session.deviceId !== device) {
      throw new HttpError(401, 'La sesión pertenece a otro dispositivo');
    }
    if (refreshToken && refreshToken === session.refreshToken && nonce === session.nonce) {
      if (Date.now() - session.refreshIssuedAt > this.refreshTtlMs) throw new HttpError(401, 'La sesión ha caducado');
      this.rotate(session);
      return session;
    }
    const previous = session.previous;
    if (previous && refreshToken === previous.refreshToken && nonce === previous.nonce &&
        Date.now() - previous.at < this.refreshGraceMs) {
      return session;
    }
    throw new HttpError(401, 'Token de refresco no válido');
  }

  revokeProfileSessions(profileId) {
    for (const [token, record] of this.tokens) {
      if (record.session.profileId === profileId) this.tokens.delete(token);
    }
  }

  loginResponse(session) {
    const account = this.account(session.email);
    return {
      accessToken: { token: session.accessToken },
      refreshToken: { token: session.refreshToken },
      nonce: session.nonce,
      expirationDate: new Date(Date.parse(account.expirationDate)).toISOString(),
      maxProfiles: account.maxProfiles,
      profilesUsed: account.profiles.length,
      sellerNumber: account.sellerNumber || this.settings.sellerNumber,
    };
  }

  // ---------------------------------------------------------------- nonces

  issueNonces(count) {
    this.pruneNonces();
    const list = [];
    for (let i = 0; i < count; i++) {
      const nonce = randomAlnum(24);
      this.nonces.set(nonce, Date.now() + this.nonceTtlMs);
      list.push(nonce);
    }
    return list;
  }

  // 'fresh' (issued, now consumed), 'used' (replayed) or 'unknown'.
  consumeNonce(nonce) {
    if (this.nonces.has(nonce)) {
      const fresh = this.nonces.get(nonce) > Date.now();
      this.nonces.delete(nonce);
      this.usedNonces.set(nonce, Date.now());
      return fresh ? 'fresh' : 'unknown';
    }
    return this.usedNonces.has(nonce) ? 'used' : 'unknown';
  }

  pruneNonces() {
    const now = Date.now();
    for (const [nonce, expiry] of this.nonces) if (expiry < now) this.nonces.delete(nonce);
    for (const [nonce, at] of this.usedNonces) if (now - at > this.nonceTtlMs) this.usedNonces.delete(nonce);
  }

  // ---------------------------------------------------------------- catalogue queries

  find(id) {
    return this.byId.get(id) || null;
  }

  genresOf(kind) {
    return this.data.genres.filter((g) => g.kind === kind);
  }

  genre(kind, id) {
    return this.data.genres.find((g) => g.kind === kind && String(g.id) === String(id)) || null;
  }

  visitsOf(item) {
    return (item.visitas || 0) + (this.visits.get(item._id) || 0);
  }

  countVisit(id) {
    this.visits.set(id, (this.visits.get(id) || 0) + 1);
  }

  itemsOf(kind) {
    return { movie: this.data.movies, serie: this.data.series, channel: this.data.channels }[kind];
  }

  // The values list filters and sorts work on, whatever the kind.
  summary(kind, item) {
    return {
      kind,
      item,
      title: kind === 'serie' ? item.name : item.title,
      release: (kind === 'serie' ? item.first_air_date : item.release_date) || item.createdAt || '',
      popularity: item.popularity || 0,
      vote: item.vote_average || 0,
      visitas: this.visitsOf(item),
      runtime: item.runtime || 0,
      createdAt: item.createdAt || '',
    };
  }

  // Filtering by genre/platform, sorting by field/order and paging by offset/limit.
  list(kind, { genre, platform, field, order, offset, limit }) {
    const sortKeys = {
      popularity: 'popularity', vote_average: 'vote', release_date: 'release', first_air_date: 'release',
      title: 'title', name: 'title', visitas: 'visitas', runtime: 'runtime', createdAt: 'createdAt',
    };
    const key = sortKeys[field || 'popularity'];
    if (!key) throw new HttpError(422, `No se puede ordenar por "${field}"`);
    const direction = (order || 'desc').toLowerCase();
    if (direction !== 'asc' && direction !== 'desc') throw new HttpError(422, `Orden "${order}" no válido`);
    const start = offset == null || offset === '' ? 0 : Number(offset);
    const count = limit == null || limit === '' ? 50 : Number(limit);
    if (!Number.isInteger(start) || start < 0 || !Number.isInteger(count) || count < 0) {
      throw new HttpError(422, 'offset y limit deben ser enteros no negativos');
    }
    let rows = this.itemsOf(kind).map((item) => this.summary(kind, item));
    if (genre != null && genre !== '') rows = rows.filter((r) => (r.item.categories || []).some((c) => String(c) === String(genre)));
    if (platform != null && platform !== '') rows = rows.filter((r) => (r.item.platforms || []).includes(String(platform)));
    rows.sort((a, b) => {
      const x = a[key];
      const y = b[key];
      const cmp = typeof x === 'string' ? x.localeCompare(y, 'es') : x - y;
      return direction === 'asc' ? cmp : -cmp;
    });
    return rows.slice(start, start + Math.min(count, 100)).map((r) => r.item);
  }

  related(kind, id) {
    const base = this.itemsOf(kind).find((i) => i._id === id);
    if (!base) throw new HttpError(404, 'Contenido no encontrado');
    const own = new Set((base.categories || []).map(String));
    return this.itemsOf(kind)
      .filter((i) => i._id !== id)
      .map((i) => ({ item: i, shared: (i.categories || []).filter((c) => own.has(String(c))).length }))
      .filter((r) => r.shared > 0)
      .sort((a, b) => b.shared - a.shared || (b.item.popularity || 0) - (a.item.popularity || 0))
      .slice(0, 20)
      .map((r) => r.item);
  }

  // ---------------------------------------------------------------- per-profile state

  favoritesOf(profileId) {
    if (!this.favorites.has(profileId)) this.favorites.set(profileId, new Map());
    return this.favorites.get(profileId);
  }

  isFavorite(profileId, id) {
    return Boolean(profileId) && this.favoritesOf(profileId).has(id);
  }

  watchingOf(profileId) {
    if (!this.watching.has(profileId)) this.watching.set(profileId, []);
    return this.watching.get(profileId);
  }

  searchesOf(scope) {
    if (!this.searches.has(scope)) this.searches.set(scope, []);
    return this.searches.get(scope);
  }

  forgetProfile(profileId) {
    this.favorites.delete(profileId);
    this.watching.delete(profileId);
    this.searches.delete(profileId);
    this.revokeProfileSessions(profileId);
  }

  // ---------------------------------------------------------------- JSON views (app models)

  streamUrl(kind, id, season, episode) {
    const tail = season != null ? `${season}/${episode}/` : '';
    return `${this.base}/media/${kind}/${encodeURIComponent(id)}/${tail}index.m3u8`;
  }

  drmFields(item, kind, id, season, episode) {
    if (!item.drm_scheme) return {};
    const tail = season != null ? `/${season}/${episode}` : '';
    return {
      drm_scheme: item.drm_scheme,
      drm_url: this.encryptUrl(`${this.base}/media/licence/${kind}/${encodeURIComponent(id)}${tail}`),
    };
  }

  genreList(kind, item) {
    return (item.categories || [])
      .map((id) => this.genre(kind, id))
      .filter((g) => g && !g.special)
      .map((g) => ({ id: g.id, name: g.name }));
  }

  images(item) {
    const logos = ((item.images && item.images.logos) || []).map((l) => ({ ...l, file_path: this.abs(l.file_path) }));
    return { logos };
  }

  movieView(m, profileId) {
    return {
      _id: m._id,
      title: m.title,
      overview: m.overview,
      poster_path: this.abs(m.poster_path),
      backdrop_path: this.abs(m.backdrop_path),
      release_date: m.release_date,
      runtime: m.runtime,
      vote_average: m.vote_average,
      popularity: m.popularity,
      visitas: this.visitsOf(m),
      genres: this.genreList('movie', m),
      images: this.images(m),
      credits: m.credits || { cast: [] },
      headers: m.headers || [],
      video: this.encryptUrl(this.streamUrl('movie', m._id)),
      ...this.drmFields(m, 'movie', m._id),
      favorite: this.isFavorite(profileId, m._id),
    };
  }

  serieView(s, profileId) {
    return {
      _id: s._id,
      name: s.name,
      tagline: s.tagline,
      overview: s.overview,
      first_air_date: s.first_air_date,
      poster_path: this.abs(s.poster_path),
      backdrop_path: this.abs(s.backdrop_path),
      popularity: s.popularity,
      vote_average: s.vote_average,
      visitas: this.visitsOf(s),
      imdb_id: s.imdb_id,
      deleted: Boolean(s.deleted),
      favorite: this.isFavorite(profileId, s._id),
      number_of_seasons: s.seasons.length,
      createdAt: s.createdAt,
      headers: s.headers || [],
      credits: s.credits || { cast: [] },
      images: this.images(s),
      genres: this.genreList('serie', s),
      seasons: s.seasons.map((season) => ({
        _id: season._id,
        id: season.id,
        name: season.name,
        overview: season.overview,
        air_date: season.air_date,
        poster_path: this.abs(season.poster_path),
        season_number: season.season_number,
        images: this.images(season),
        episodes: season.episodes.map((e) => ({
          name: e.name,
          overview: e.overview,
          episode_number: e.episode_number,
          season_number: e.season_number,
          still_path: this.abs(e.still_path),
          runtime: e.runtime,
          video: this.encryptUrl(this.streamUrl('serie', s._id, e.season_number, e.episode_number)),
          ...this.drmFields(e, 'serie', s._id, e.season_number, e.episode_number),
        })),
      })),
    };
  }

  channelUrl(c) {
    return c.isWebUrl ? `${this.base}/web/channel/${encodeURIComponent(c._id)}` : this.streamUrl('channel', c._id);
  }

  channelView(c, profileId) {
    const view = {
      _id: c._id,
      title: c.title,
      image: this.abs(c.image),
      url: this.encryptUrl(this.channelUrl(c)),
      ...this.drmFields(c, 'channel', c._id),
      headers: c.headers || [],
      category: (c.categories || []).map((id) => this.genre('channel', id)).filter(Boolean)
        .map((g) => ({ _id: g._id, id: g.id, name: g.name })),
      adult: Boolean(c.adult),
      isOnDemand: Boolean(c.isOnDemand),
      visitas: this.visitsOf(c),
      updateAtPlay: Boolean(c.updateAtPlay),
      isWebUrl: Boolean(c.isWebUrl),
      favorite: this.isFavorite(profileId, c._id),
      master_key: c.master_key || '',
      createdAt: c.createdAt,
    };
    if (c.PlayerConfig) view.PlayerConfig = c.PlayerConfig;
    return view;
  }

  view(kind, item, profileId) {
    if (kind === 'movie') return this.movieView(item, profileId);
    if (kind === 'serie') return this.serieView(item, profileId);
    return this.channelView(item, profileId);
  }

  firstGenreName(kind, item) {
    const genres = this.genreList(kind, item);
    return genres.length ? genres[0].name : '';
  }

  // Recent.ContentEntity: one card of a home-feed row.
  feedItem(kind, item) {
    const s = this.summary(kind, item);
    const logo = (item.images && item.images.logos && item.images.logos[0]) || null;
    let runtime = '';
    if (kind === 'movie') runtime = `${item.runtime} min`;
    else if (kind === 'serie') runtime = `${item.seasons.length} ${item.seasons.length === 1 ? 'temporada' : 'temporadas'}`;
    return {
      _id: item._id,
      title: s.title,
      poster_path: this.abs(kind === 'channel' ? item.image : item.poster_path),
      backdrop_path: this.abs(kind === 'channel' ? item.image : item.backdrop_path),
      logo_path: logo ? this.abs(logo.file_path) : this.abs(item.image),
      overview: item.overview || '',
      // a date as the films and series give it (a channel's comes from its createdAt)
      release_date: s.release.slice(0, 10),
      runtime,
      vote_average: s.vote,
      genre: kind === 'channel' ? '' : this.firstGenreName(kind, item),
      visitas: s.visitas,
    };
  }

  // Search.ContentEntity: a search hit or a trending item; itemtype is the plural kind.
  searchItem(kind, item) {
    const s = this.summary(kind, item);
    return {
      _id: item._id,
      title: s.title,
      itemtype: `${kind}s`,
      poster_path: this.abs(kind === 'channel' ? item.image : item.poster_path),
      backdrop_path: this.abs(kind === 'channel' ? item.image : item.backdrop_path),
      release_date: s.release,
      vote_average: s.vote,
      visitas: s.visitas,
    };
  }

  watchingView(entry) {
    const found = this.find(entry.itemId);
    const view = { ...entry };
    if (found) {
      const { kind, item } = found;
      const logo = (item.images && item.images.logos && item.images.logos[0]) || null;
      view.backdrop_path = entry.backdrop_path || this.abs(item.backdrop_path);
      view.logoPath = logo ? this.abs(logo.file_path) : '';
      view.overview = item.overview || '';
      view.releaseDate = this.summary(kind, item).release;
      view.voteAverage = item.vote_average || 0;
      view.genre = this.firstGenreName(kind, item);
    }
    return view;
  }

  profileView(profile, viewerDevice, onlineElsewhere) {
    return {
      _id: profile._id,
      name: profile.name,
      profileImageUrl: this.abs(profile.profileImageUrl),
      deviceInfo: profile.deviceInfo || null,
      online: onlineElsewhere(profile._id, viewerDevice),
    };
  }
}

module.exports = { Store, HttpError, KINDS, normalizeDevice, normalizeEmail, plainText };
