'use strict';
// The REST API under /api/, as the app's Retrofit interfaces (network/endpoints) call it.
// Each route names its access: 'none', 'any' (a known, unexpired token), 'profile' (a profile
// token); 'content' routes are refused while the account's subscription has expired.

const crypto = require('crypto');
const {
  aesDecrypt, aesEncryptRawStd, dhExchange, verifyJwt, credentialKey, formHash,
} = require('./crypto');
const { HttpError, KINDS, normalizeDevice, normalizeEmail, plainText } = require('./store');

function buildRoutes(store, hub) {
  const routes = [];
  const route = (method, pattern, access, handler, flags = {}) => {
    const names = [];
    const regex = new RegExp('^' + pattern.replace(/:(\w+)/g, (_, name) => {
      names.push(name);
      return '([^/]+)';
    }) + '$');
    routes.push({ method, regex, names, access, handler, content: Boolean(flags.content), envelope: Boolean(flags.envelope) });
  };

  const accountOf = (session) => {
    const account = store.account(session.email);
    if (!account) throw new HttpError(401, 'Cuenta desconocida');
    return account;
  };
  const need = (value, message) => {
    if (value == null || (typeof value === 'string' && value.trim() === '')) throw new HttpError(422, message);
    return value;
  };
  const kindOf = (text) => {
    const t = String(text || '').toLowerCase();
    return KINDS.find((k) => t.startsWith(k)) || null;
  };
  const ok = (message, extra = {}) => ({ success: true, message, ...extra });

  // Decrypts a login-form field (notes: AES-256-CBC, key = XSESSION_START + XCSRFToken,
  // iv = XCSRFToken).
  const formCipher = (body) => {
    const start = body.XSESSION_START;
    const csrf = body.XCSRFToken;
    if (typeof start !== 'string' || typeof csrf !== 'string' || start.length !== 16 || csrf.length !== 16) {
      throw new HttpError(422, 'Faltan XSESSION_START / XCSRFToken');
    }
    const key = start + csrf;
    return {
      key,
      open(value, label) {
        try {
          return aesDecrypt(need(value, `Falta ${label}`), key, csrf);
        } catch (e) {
          if (e instanceof HttpError) throw e;
          throw new HttpError(422, `No se pudo leer ${label}`);
        }
      },
      openOptional(value) {
        try {
          return value ? aesDecrypt(value, key, csrf) : '';
        } catch (e) {
          return '';
        }
      },
    };
  };

  // ------------------------------------------------------------------ util, login, tokens

  route('HEAD', '', 'none', () => ({}));
  route('GET', '', 'none', () => ({ status: 'ok', time: new Date().toISOString() }));

  route('GET', 'util/getdate', 'none', () => {
    const now = Date.now();
    return { unixtime: Math.floor(now / 1000), datetime: new Date(now).toISOString() };
  }, { envelope: true });

  route('POST', 'customer/login', 'none', ({ body }) => {
    const form = formCipher(body);
    const email = form.open(body.email, 'el correo');
    const password = form.open(body.password, 'la contraseña');
    if (body.hashData) {
      const hash = form.openOptional(body.hashData);
      if (hash !== formHash(email, password, form.key)) throw new HttpError(401, 'Solicitud de acceso no válida');
    }
    const account = store.account(email);
    if (!account || account.password !== password) throw new HttpError(401, 'Correo o contraseña incorrectos');
    const session = store.newSession(account.email, null, form.openOptional(body.userid));
    return store.loginResponse(session);
  });

  route('POST', 'customer/login/profile', 'any', ({ session, headers }) => {
    const account = accountOf(session);
    const profileId = need(headers.profileid, 'Falta el perfil');
    const profile = store.profile(account, profileId);
    if (!profile) throw new HttpError(404, 'Perfil no encontrado');
    const candidates = [account.email];
    if (headers.email && normalizeEmail(headers.email) === account.email) candidates.push(String(headers.email));
    let claims = null;
    for (const user of candidates) {
      claims = verifyJwt(headers.tokentemp, credentialKey(user, account.password));
      if (claims) break;
    }
    if (!claims) throw new HttpError(401, 'Token de perfil no válido');
    if (claims.profile_id != null && String(claims.profile_id) !== profileId) {
      throw new HttpError(401, 'El token no corresponde a este perfil');
    }
    const device = normalizeDevice(headers.device) || normalizeDevice(claims.android_id) || session.deviceId;
    if (hub.onlineElsewhere(profileId, device)) {
      throw new HttpError(409, 'Este perfil ya está siendo utilizado en otro dispositivo');
    }
    return store.loginResponse(store.newSession(account.email, profileId, device));
  });

  route('POST', 'customer/refresh', 'token', ({ token, body }) => {
    if (!token) throw new HttpError(401, 'Token desconocido');
    const session = store.refresh(token.session, body.refreshToken, body.nonce, body.deviceId);
    return store.loginResponse(session);
  });

  // Demo self-registration: x-auth is an HS256 JWT keyed with the ENCRYPTED usermailapp and
  // password strings of the body (RegisterFragment signs before it sends).
  route('POST', 'user/autoDemo', 'none', ({ body, headers }) => {
    const claims = verifyJwt(headers['x-auth'], credentialKey(need(body.usermailapp, 'Falta el correo'), need(body.password, 'Falta la contraseña')));
    if (!claims || claims.email !== body.usermailapp) throw new HttpError(401, 'Solicitud no autorizada');
    const form = formCipher(body);
    const email = normalizeEmail(form.open(body.usermailapp, 'el correo'));
    const password = form.open(body.password, 'la contraseña');
    if (body.hashData && form.openOptional(body.hashData) !== formHash(email, password, form.key)) {
      throw new HttpError(401, 'Solicitud no válida');
    }
    if (!/^[^\s@]+@[^\s@]+\.[^\s@]+$/.test(email)) throw new HttpError(422, 'Correo no válido');
    if (password.length < 6) throw new HttpError(422, 'La contraseña debe tener al menos 6 caracteres');
    if (store.account(email)) throw new HttpError(409, 'Ya existe una cuenta con este correo');
    const demo = store.settings.demo;
    const expirationDate = new Date(Date.now() + demo.days * 24 * 3600 * 1000).toISOString();
    store.accounts.set(email, {
      email,
      password,
      expirationDate,
      maxProfiles: demo.maxProfiles,
      sellerNumber: store.settings.sellerNumber,
      phone: form.openOptional(body.WhatsappDelCliente),
      deviceId: normalizeDevice(form.openOptional(body.android_id)),
      referer: body.refererCode || '',
      demo: true,
      profiles: [{ _id: `pf-${crypto.randomBytes(6).toString('hex')}`, name: email.split('@')[0].slice(0, 20), profileImageUrl: store.data.avatars[0].list[0].url }],
    });
    return ok('Cuenta demo creada', { email, expirationDate, isAutoDemo: true });
  });

  // ------------------------------------------------------------------ TV pairing

  route('POST', 'otp/generateOTP', 'none', ({ body }) => {
    const userId = normalizeDevice(need(body.userId, 'Falta userId'));
    if (!userId) throw new HttpError(422, 'userId no válido');
    for (const [code, entry] of store.otps) if (entry.userId === userId || entry.expiresAt < Date.now()) store.otps.delete(code);
    let code;
    do {
      code = String(crypto.randomInt(0, 100000000)).padStart(8, '0');
    } while (store.otps.has(code));
    store.otps.set(code, { userId, expiresAt: Date.now() + store.settings.otpMinutes * 60 * 1000 });
    return { code, otp: `otp=${code}` };
  });

  route('POST', 'otp/sendOTP', 'any', ({ session, body }) => {
    const account = accountOf(session);
    const code = String(need(body.otp, 'Falta el código')).replace(/\s+/g, '');
    if (normalizeEmail(body.email) !== account.email || body.password !== account.password) {
      throw new HttpError(403, 'Las credenciales no corresponden a esta sesión');
    }
    const entry = store.otps.get(code);
    if (!entry || entry.expiresAt < Date.now()) throw new HttpError(404, 'Código no válido o caducado');
    const delivered = hub.pushToLoginScreen(entry.userId, {
      type: 'OTP_VERIFIED',
      CURRENT_EMAIL_ADDRESS: account.email,
      password: account.password,
    });
    if (!delivered) throw new HttpError(409, 'El televisor no está conectado');
    store.otps.delete(code);
    const list = body.list && body.list.nameValuePairs ? body.list.nameValuePairs : body.list || {};
    store.pairings.push({ at: Date.now(), email: account.email, phone: normalizeDevice(body.deviceId), tv: entry.userId, list });
    return ok('Dispositivo vinculado', { deviceId: entry.userId });
  });

  // ------------------------------------------------------------------ profiles

  route('GET', 'profiles/all', 'any', ({ session }) =>
    accountOf(session).profiles.map((p) => store.profileView(p, session.deviceId, hub.onlineElsewhere)));

  route('GET', 'profiles/logos/all', 'any', () =>
    store.data.avatars.map((group) => ({ parent: group.parent, list: group.list.map((a) => ({ name: a.name, url: store.abs(a.url) })) })));

  const profileFields = (body) => {
    const name = String(need(body.name, 'El nombre es obligatorio')).trim();
    if (name.length > 30) throw new HttpError(422, 'El nombre es demasiado largo');
    return { name, profileImageUrl: body.profileImageUrl || '', deviceInfo: body.deviceInfo || null };
  };

  route('POST', 'profiles/', 'any', ({ session, body }) => {
    const account = accountOf(session);
    const fields = profileFields(body);
    if (account.profiles.length >= account.maxProfiles) throw new HttpError(403, 'Has alcanzado el máximo de perfiles');
    if (account.profiles.some((p) => p.name.toLowerCase() === fields.name.toLowerCase())) {
      throw new HttpError(409, 'Ya existe un perfil con ese nombre');
    }
    const profile = { _id: `pf-${crypto.randomBytes(6).toString('hex')}`, ...fields };
    account.profiles.push(profile);
    return ok('Perfil creado', { profile: store.profileView(profile, session.deviceId, hub.onlineElsewhere) });
  });

  route('POST', 'profiles/validate-account', 'any', ({ body }) => {
    let exchange;
    try {
      exchange = dhExchange(need(body.field_1, 'Falta la clave pública'));
    } catch (e) {
      if (e instanceof HttpError) throw e;
      throw new HttpError(422, 'Clave pública no válida');
    }
    return {
      field_1: aesEncryptRawStd(store.settings.secKey, exchange.key, exchange.iv),
      field_2: exchange.serverPublic.toString('base64'),
      field_3: aesEncryptRawStd(store.settings.secIv, exchange.key, exchange.iv),
    };
  });

  // Older form of the same exchange (ApiExchange); nothing in the app calls it.
  route('POST', 'protectKeys/get-secure-password', 'any', ({ body }) => {
    let exchange;
    try {
      exchange = dhExchange(need(body.publicKey, 'Falta la clave pública'));
    } catch (e) {
      if (e instanceof HttpError) throw e;
      throw new HttpError(422, 'Clave pública no válida');
    }
    return {
      encrypted_password: aesEncryptRawStd(store.settings.secKey, exchange.key, exchange.iv),
      serverPublicKey: exchange.serverPublic.toString('base64'),
      initVector: aesEncryptRawStd(store.settings.secIv, exchange.key, exchange.iv),
    };
  });

  // ------------------------------------------------------------------ favourites

  route('GET', 'profiles/account/getFavorites', 'profile', ({ session }) =>
    [...store.favoritesOf(session.profileId).entries()]
      .map(([id, f]) => {
        const found = store.find(id);
        const poster = found ? (found.kind === 'channel' ? found.item.image : found.item.poster_path) : f.posterPath;
        return { _id: id, type: f.type, title: f.title, poster_path: store.abs(poster), date: f.date };
      })
      .sort((a, b) => b.date - a.date), { content: true });

  route('POST', 'profiles/account/addFavorite/:id', 'profile', ({ session, params, body }) => {
    const found = store.find(params.id);
    const wanted = kindOf(body.type);
    if (!found || (wanted && wanted !== found.kind)) throw new HttpError(404, 'Contenido no encontrado');
    const title = found.kind === 'serie' ? found.item.name : found.item.title;
    store.favoritesOf(session.profileId).set(params.id, { type: found.kind, title, posterPath: body.posterPath || '', date: Date.now() });
    return ok('Añadido a Mi lista', { contentId: params.id, count: store.favoritesOf(session.profileId).size });
  }, { content: true });

  route('DELETE', 'profiles/account/removeFavorite/:id', 'profile', ({ session, params }) => {
    if (!store.favoritesOf(session.profileId).delete(params.id)) throw new HttpError(404, 'No estaba en Mi lista');
    return ok('Eliminado de Mi lista', { contentId: params.id, count: store.favoritesOf(session.profileId).size });
  }, { content: true });

  // ------------------------------------------------------------------ continue watching

  const watchingList = (profileId) =>
    store.watchingOf(profileId).slice().sort((a, b) => b.lastSeenDate - a.lastSeenDate).map((e) => store.watchingView(e));

  route('POST', 'profiles/account/addContineWatching', 'profile', ({ session, body }) => {
    const itemId = need(body.itemId, 'Falta itemId');
    const found = store.find(itemId);
    if (!found || found.kind === 'channel') throw new HttpError(404, 'Contenido no encontrado');
    const episodeNumber = Number(body.episodeNumber || 0);
    const tempNumber = Number(body.tempNumber || 0);
    const progress = Number(body.progress || 0);
    const duration = Number(body.duration || 0);
    if (![episodeNumber, tempNumber, progress, duration].every((n) => Number.isFinite(n) && n >= 0)) {
      throw new HttpError(422, 'Valores de progreso no válidos');
    }
    if (found.kind === 'serie' && !found.item.seasons.some((s) => s.season_number === tempNumber &&
        s.episodes.some((e) => e.episode_number === episodeNumber))) {
      throw new HttpError(404, 'Episodio no encontrado');
    }
    const list = store.watchingOf(session.profileId);
    const index = list.findIndex((e) => e.itemId === itemId && e.episodeNumber === episodeNumber && e.tempNumber === tempNumber);
    if (index >= 0) list.splice(index, 1);
    list.push({
      itemId,
      title: body.title || (found.kind === 'serie' ? found.item.name : found.item.title),
      contentType: found.kind,
      episodeNumber,
      tempNumber,
      progress,
      duration,
      backdrop_path: body.backdrop_path || '',
      lastSeenDate: Date.now(),
    });
    return watchingList(session.profileId);
  }, { content: true });

  route('GET', 'profiles/account/gethistorywatched', 'profile', ({ session }) => watchingList(session.profileId), { content: true });

  route('DELETE', 'profiles/account/removeContinueWatching/:id/:episode/:season', 'profile', ({ session, params }) => {
    const list = store.watchingOf(session.profileId);
    const index = list.findIndex((e) => e.itemId === params.id && e.episodeNumber === Number(params.episode) && e.tempNumber === Number(params.season));
    if (index < 0) throw new HttpError(404, 'No estaba en Seguir viendo');
    list.splice(index, 1);
    return ok('Eliminado de Seguir viendo', { itemId: params.id });
  }, { content: true });

  // ------------------------------------------------------------------ profiles by id (after the fixed paths above)

  const ownProfile = (session, id) => {
    const account = accountOf(session);
    const profile = store.profile(account, id);
    if (!profile) throw new HttpError(404, 'Perfil no encontrado');
    return { account, profile };
  };

  route('POST', 'profiles/:id', 'any', ({ session, params, body }) => {
    const { account, profile } = ownProfile(session, params.id);
    const fields = profileFields(body);
    if (account.profiles.some((p) => p !== profile && p.name.toLowerCase() === fields.name.toLowerCase())) {
      throw new HttpError(409, 'Ya existe un perfil con ese nombre');
    }
    profile.name = fields.name;
    if (fields.profileImageUrl) profile.profileImageUrl = fields.profileImageUrl;
    if (fields.deviceInfo) profile.deviceInfo = fields.deviceInfo;
    return ok('Perfil actualizado', { profile: store.profileView(profile, session.deviceId, hub.onlineElsewhere) });
  });

  route('DELETE', 'profiles/:id', 'any', ({ session, params }) => {
    const { account, profile } = ownProfile(session, params.id);
    if (hub.onlineElsewhere(profile._id, session.deviceId)) {
      throw new HttpError(409, 'El perfil se está usando en otro dispositivo');
    }
    account.profiles.splice(account.profiles.indexOf(profile), 1);
    hub.pushToProfile(profile._id, { type: 'USER_FORCE_DISCONNECT' });
    store.forgetProfile(profile._id);
    return ok('Perfil eliminado', { _id: profile._id });
  });

  // ------------------------------------------------------------------ catalogue

  route('GET', 'genres/:kind', 'any', ({ params }) => {
    if (!KINDS.includes(params.kind)) throw new HttpError(404, 'Tipo de género desconocido');
    return store.genresOf(params.kind).slice().sort((a, b) => a.order - b.order)
      .map((g) => ({ _id: g._id, id: g.id, name: g.name, order: g.order }));
  }, { content: true });

  const validGenre = (kind, id) => {
    if (id != null && id !== '' && !store.genre(kind, id)) throw new HttpError(404, 'Categoría no encontrada');
  };

  route('GET', 'channels/category/:category', 'any', ({ session, params }) => {
    validGenre('channel', params.category);
    return store.list('channel', { genre: params.category, field: 'visitas', order: 'desc', limit: 100 })
      .map((c) => store.channelView(c, session.profileId));
  }, { content: true });

  route('GET', 'channels/find/:id', 'any', ({ session, params }) => {
    const found = store.find(params.id);
    if (!found || found.kind !== 'channel') throw new HttpError(404, 'Canal no encontrado');
    store.countVisit(params.id);
    return store.channelView(found.item, session.profileId);
  }, { content: true });

  route('GET', 'movies/find/:id', 'any', ({ session, params, query }) => {
    const found = store.find(params.id);
    if (!found || found.kind !== 'movie') throw new HttpError(404, 'Película no encontrada');
    let profileId = session.profileId;
    if (query.profileId) {
      if (!store.profile(accountOf(session), query.profileId)) throw new HttpError(403, 'El perfil no pertenece a esta cuenta');
      profileId = query.profileId;
    }
    store.countVisit(params.id);
    return store.movieView(found.item, profileId);
  }, { content: true });

  route('GET', 'movies/category/:category', 'any', ({ session, params, query }) => {
    validGenre('movie', params.category);
    return store.list('movie', { ...query, genre: params.category }).map((m) => store.movieView(m, session.profileId));
  }, { content: true });

  route('GET', 'movies/related/:id', 'any', ({ session, params }) =>
    store.related('movie', params.id).map((m) => store.movieView(m, session.profileId)), { content: true });

  route('GET', 'series/find/:id', 'any', ({ session, params }) => {
    const found = store.find(params.id);
    if (!found || found.kind !== 'serie') throw new HttpError(404, 'Serie no encontrada');
    store.countVisit(params.id);
    return store.serieView(found.item, session.profileId);
  }, { content: true });

  route('GET', 'series/category/:category', 'any', ({ session, params, query }) => {
    validGenre('serie', params.category);
    return store.list('serie', { ...query, genre: params.category }).map((s) => store.serieView(s, session.profileId));
  }, { content: true });

  route('GET', 'series/related/:id', 'any', ({ session, params }) =>
    store.related('serie', params.id).map((s) => store.serieView(s, session.profileId)), { content: true });

  route('GET', 'plataforms', 'any', () =>
    store.data.platforms.map((p) => ({ provider_id: String(p.provider_id), provider_name: p.provider_name, logo_path: store.abs(p.logo_path) })),
  { content: true });

  // One platform, or (with contentType) its movies or series by category.
  route('GET', 'plataforms/:id', 'any', ({ session, params, query }) => {
    const platform = store.data.platforms.find((p) => String(p.provider_id) === params.id);
    if (!platform) throw new HttpError(404, 'Plataforma no encontrada');
    if (query.contentType == null) {
      return { provider_id: String(platform.provider_id), provider_name: platform.provider_name, logo_path: store.abs(platform.logo_path) };
    }
    const kind = query.contentType;
    if (kind !== 'movie' && kind !== 'serie') throw new HttpError(422, 'contentType debe ser movie o serie');
    validGenre(kind, query.category);
    return store.list(kind, { ...query, genre: query.category, platform: params.id })
      .map((item) => store.view(kind, item, session.profileId));
  }, { content: true });

  route('GET', 'feed/', 'any', ({ session }) => {
    const rows = [];
    for (const row of store.data.feed.slice().sort((a, b) => a.order - b.order)) {
      const { query, ...fields } = row;
      if (query === 'continueWatching') {
        const list = session.profileId ? watchingList(session.profileId) : [];
        if (list.length) rows.push({ ...fields, query, ContinueWatching: list });
        continue;
      }
      const spec = Object.fromEntries(new URLSearchParams(query));
      const kind = spec.kind;
      if (!KINDS.includes(kind)) continue;
      const items = store.list(kind, { genre: spec.genre, platform: spec.platform, field: spec.field, order: spec.order, limit: spec.limit });
      if (items.length) rows.push({ ...fields, query, content: items.map((item) => store.feedItem(kind, item)) });
    }
    return rows;
  }, { content: true });

  // Answered also while the subscription has expired: the TV home needs at least one slide to
  // draw behind the app's own account-expired dialog (the slides' content stays refused).
  route('GET', 'sliders/', 'any', () => store.data.sliders.map((slide) => {
    const found = store.find(slide.id_of_content);
    if (!found) return null;
    const { kind, item } = found;
    const logo = (item.images && item.images.logos && item.images.logos[0]) || null;
    return {
      _id: slide._id,
      type: kind,
      image: store.abs(kind === 'channel' ? item.image : item.backdrop_path),
      banner_image: store.abs(kind === 'channel' ? item.image : item.backdrop_path),
      logo_image: logo ? store.abs(logo.file_path) : '',
      title: kind === 'serie' ? item.name : item.title,
      description: item.overview || '',
      id_of_content: item._id,
      nameOfContent: kind === 'serie' ? item.name : item.title,
      category: store.genreList(kind, item),
    };
  }).filter(Boolean));

  // ------------------------------------------------------------------ search

  const searchScope = (session) => session.profileId || `account:${session.email}`;
  const allSummaries = () => KINDS.flatMap((kind) => store.itemsOf(kind).map((item) => store.summary(kind, item)));

  route('GET', 'searcher/', 'any', ({ query }) => {
    const text = plainText(query.query);
    if (!text) return [];
    const titles = { movie: 'Películas', serie: 'Series', channel: 'Canales' };
    return KINDS.map((kind) => {
      const hits = store.itemsOf(kind).filter((item) => {
        const s = store.summary(kind, item);
        const genres = (item.categories || []).map((id) => (store.genre(kind, id) || {}).name || '');
        return [s.title, ...genres].some((t) => plainText(t).includes(text));
      });
      return { Title: titles[kind], Type: `${kind}s`, content: hits.map((item) => store.searchItem(kind, item)) };
    }).filter((group) => group.content.length);
  }, { content: true });

  route('GET', 'searcher/recentQueries', 'any', ({ session }) => store.searchesOf(searchScope(session)).slice(0, 10), { content: true });

  route('GET', 'searcher/relatedQueries', 'any', ({ query }) => {
    const text = plainText(query.query);
    if (!text) return [];
    const known = [...store.queryCounts.keys(), ...allSummaries().map((s) => s.title)];
    return [...new Set(known.filter((q) => plainText(q).includes(text)))].slice(0, 10);
  }, { content: true });

  route('GET', 'searcher/addQuery', 'any', ({ session, query }) => {
    const text = String(need(query.query, 'Falta la búsqueda')).trim();
    const recent = store.searchesOf(searchScope(session));
    const index = recent.findIndex((q) => q.toLowerCase() === text.toLowerCase());
    if (index >= 0) recent.splice(index, 1);
    recent.unshift(text);
    recent.splice(20);
    store.queryCounts.set(text.toLowerCase(), (store.queryCounts.get(text.toLowerCase()) || 0) + 1);
    return ok('Búsqueda guardada', { query: text });
  }, { content: true });

  route('GET', 'searcher/removeQuery', 'any', ({ session, query }) => {
    const text = String(need(query.query, 'Falta la búsqueda')).trim().toLowerCase();
    const recent = store.searchesOf(searchScope(session));
    const index = recent.findIndex((q) => q.toLowerCase() === text);
    if (index < 0) throw new HttpError(404, 'Búsqueda no encontrada');
    recent.splice(index, 1);
    return ok('Búsqueda eliminada', { query: query.query });
  }, { content: true });

  // Most added queries first; titles of the most visited content fill up the list.
  route('GET', 'searcher/topQueries', 'any', () => {
    const top = [...store.queryCounts.entries()].sort((a, b) => b[1] - a[1]).map(([q]) => q);
    const popular = allSummaries().filter((s) => s.kind !== 'channel').sort((a, b) => b.visitas - a.visitas).map((s) => s.title.toLowerCase());
    return [...new Set([...top, ...popular])].slice(0, 10);
  }, { content: true });

  route('GET', 'content/trending', 'any', () =>
    allSummaries().filter((s) => s.kind !== 'channel').sort((a, b) => b.visitas - a.visitas).slice(0, 10)
      .map((s) => store.searchItem(s.kind, s.item)), { content: true });

  // ------------------------------------------------------------------ reports

  route('POST', 'activity/reportActivity', 'any', ({ session, body }) => {
    store.reports.activity.push({ at: Date.now(), email: session.email, profileId: session.profileId, report: body });
    return ok('Reporte recibido', { id: store.reports.activity.length, count: store.reports.activity.length });
  });

  route('POST', 'user/reportIncident', 'any', ({ session, body }) => {
    const incident = body && body.nameValuePairs ? body.nameValuePairs : body;
    store.reports.incidents.push({ at: Date.now(), email: session.email, profileId: session.profileId, incident });
    return ok('Incidencia registrada', { id: store.reports.incidents.length, count: store.reports.incidents.length });
  });

  return routes;
}

module.exports = { buildRoutes };
