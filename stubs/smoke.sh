#!/usr/bin/env bash
# Stand-in for the Supabase server: a short end-to-end check of the running stub (stubs/run.sh)
# over HTTP — sign-up with the e-mailed code, password and recovery (PKCE) flows, REST with RLS,
# RPCs, storage. Re-runnable (fresh addresses each run). Prints "N passed, N failed".
set -uo pipefail
B="http://127.0.0.1:${STUB_PORT:-54321}"; K="${STUB_ANON_KEY:-oc-local-anon-key}"
pass=0; fail=0
check() { if [ "$2" = "$3" ]; then pass=$((pass+1)); else fail=$((fail+1)); echo "FAIL $1: got [$2] want [$3]"; fi; }
js() { python3 -c "import json,sys
try: d=json.load(sys.stdin)
except Exception: d=None
print(eval(sys.argv[1]))" "$1"; }
api() { local m=$1 url=$2; shift 2; curl -s -X "$m" -H "apikey: $K" -H "Content-Type: application/json" "$@" "$B$url"; }
code() { local m=$1 url=$2; shift 2; curl -s -o /dev/null -w '%{http_code}' -X "$m" -H "apikey: $K" -H "Content-Type: application/json" "$@" "$B$url"; }
otp() { curl -s "$B/stub/outbox?email=$1&apikey=$K" | js "d[-1]['$2']"; }
signin() { api POST '/auth/v1/token?grant_type=password' -d "{\"email\":\"$1\",\"password\":\"$2\"}" | js "d.get('access_token')"; }

check health "$(curl -s -o /dev/null -w '%{http_code}' $B/health)" 200
check apikey "$(curl -s -o /dev/null -w '%{http_code}' $B/rest/v1/profiles)" 401
check policy "$(api POST /rest/v1/rpc/signup_email_policy -d '{"p_email":"x@gmail.com","p_kind":"org"}' | js "d['code']")" org_needs_work_email

run=$(date +%s%N); E=smoke.a.$run@example.org; E2=smoke.b.$run@example.org
check signup "$(api POST '/auth/v1/signup?redirect_to=onecareer://auth-callback' -d "{\"email\":\"$E\",\"password\":\"first-pass1\",\"data\":{\"full_name\":\"Smoke A\",\"kind\":\"personal\"}}" | js "len(d['identities'])")" 1
check unconfirmed "$(api POST '/auth/v1/token?grant_type=password' -d "{\"email\":\"$E\",\"password\":\"first-pass1\"}" | js "d['error_code']")" email_not_confirmed
check verify "$(api POST /auth/v1/verify -d "{\"type\":\"email\",\"email\":\"$E\",\"token\":\"$(otp $E otp)\"}" | js "d['user']['email']")" $E
check wrong-password "$(api POST '/auth/v1/token?grant_type=password' -d "{\"email\":\"$E\",\"password\":\"nope-nope\"}" | js "d['msg']")" "Invalid login credentials"
check existing-signup "$(api POST /auth/v1/signup -d "{\"email\":\"$E\",\"password\":\"other-pass1\"}" | js "len(d['identities'])")" 0

V=smoke-verifier-0123456789-abcdefghijklmnopqrstuvwxyz
CH=$(printf %s "$V" | openssl dgst -sha256 -binary | base64 | tr '+/' '-_' | tr -d '=')
api POST '/auth/v1/recover?redirect_to=onecareer%3A%2F%2Fauth-callback%3Fflow%3Drecovery' -d "{\"email\":\"$E\",\"code_challenge\":\"$CH\",\"code_challenge_method\":\"s256\"}" >/dev/null
LINK=$(otp $E link); check recovery-link "${LINK%%&code=*}" "onecareer://auth-callback?flow=recovery"
AT=$(api POST '/auth/v1/token?grant_type=pkce' -d "{\"auth_code\":\"${LINK##*code=}\",\"code_verifier\":\"$V\"}" | js "d['access_token']")
check new-password "$(code PUT /auth/v1/user -H "Authorization: Bearer $AT" -d '{"password":"second-pass2"}')" 200
check old-password "$(signin $E first-pass1)" None
A=$(signin $E second-pass2); check login-new "${A:0:3}" eyJ

api POST /auth/v1/signup -d "{\"email\":\"$E2\",\"password\":\"bee-pass1\"}" >/dev/null
api POST /auth/v1/verify -d "{\"type\":\"signup\",\"email\":\"$E2\",\"token\":\"$(otp $E2 otp)\"}" >/dev/null
Bt=$(signin $E2 bee-pass1)
check profile "$(api GET '/rest/v1/profiles?select=full_name' -H "Authorization: Bearer $A" -H 'Accept: application/vnd.pgrst.object+json' | js "d['full_name']")" "Smoke A"
check insert "$(code POST /rest/v1/notifications -H "Authorization: Bearer $A" -d '{"title":"Hi","kind":"info"}')" 201
check rls-insert "$(code POST /rest/v1/notifications -H "Authorization: Bearer $Bt" -d "{\"title\":\"x\",\"user_id\":\"$(api GET /auth/v1/user -H "Authorization: Bearer $A" | js "d['id']")\"}")" 403
check own-rows "$(api GET '/rest/v1/notifications?select=title' -H "Authorization: Bearer $A" | js "len(d)")" 1
check other-rows "$(api GET '/rest/v1/notifications?select=title' -H "Authorization: Bearer $Bt" | js "len(d)")" 0
check unread "$(api POST /rest/v1/rpc/my_module_counts -H "Authorization: Bearer $A" | js "d['notifications']['due']")" 1
check rls-patch "$(api PATCH '/rest/v1/notifications?title=eq.Hi' -H "Authorization: Bearer $Bt" -H 'Prefer: return=representation' -d '{"read_at":"2026-01-01T00:00:00Z"}' | js "len(d)")" 0
check patch "$(api PATCH '/rest/v1/notifications?title=eq.Hi&select=read_at' -H "Authorization: Bearer $A" -H 'Prefer: return=representation' -d '{"read_at":"2026-01-01T00:00:00Z"}' | js "d[0]['read_at']")" "2026-01-01T00:00:00+00:00"
check read "$(api POST /rest/v1/rpc/my_module_counts -H "Authorization: Bearer $A" | js "(d['notifications']['n'], d['notifications']['due'])")" "(1, 0)"
check delete "$(code DELETE '/rest/v1/notifications?title=eq.Hi' -H "Authorization: Bearer $A")" 204
check deleted "$(api GET '/rest/v1/notifications?select=title' -H "Authorization: Bearer $A" | js "len(d)")" 0

UID_A=$(api GET /auth/v1/user -H "Authorization: Bearer $A" | js "d['id']")
check upload "$(printf 'file-body' | curl -s -H "apikey: $K" -H "Authorization: Bearer $A" -H 'Content-Type: text/plain' --data-binary @- "$B/storage/v1/object/vault/$UID_A/f.txt" | js "d['Key']")" "vault/$UID_A/f.txt"
SIGNED=$(api POST "/storage/v1/object/sign/vault/$UID_A/f.txt" -H "Authorization: Bearer $A" -d '{"expiresIn":60}' | js "d['signedURL']")
check signed-url "$(curl -s "$B/storage/v1$SIGNED")" file-body
check storage-rls "$(code GET "/storage/v1/object/authenticated/vault/$UID_A/f.txt" -H "Authorization: Bearer $Bt")" 404
check function-404 "$(api POST /functions/v1/no-such-fn | js "d['error']")" not_found
check logout "$(code POST /auth/v1/logout -H "Authorization: Bearer $A")" 204
check after-logout "$(api GET /auth/v1/user -H "Authorization: Bearer $A" | js "d['error_code']")" session_not_found

echo "smoke: $pass passed, $fail failed"
[ "$fail" -eq 0 ]
