package ads

import app.ads.AdOwner

/** Owner of the open ad shown by StartOpenAdActivity (MultiHolder kind 11). */
interface OpenAdCallback : AdOwner
