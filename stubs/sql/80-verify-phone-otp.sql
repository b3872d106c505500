-- Profile editor's contact details and phone verification (app/profile2/ProfileRepository.kt):
-- profile_private (the user's own mobile number and personal e-mail), request_phone_otp,
-- confirm_phone_otp, phone_otp_status; my_profile adds the masked contact details.
-- The SMS a code "sends" lands in the stand-in's outbox (auth.stub_outbox, recipient = the number).

create table if not exists public.profile_private (
  user_id           uuid primary key references auth.users on delete cascade default auth.uid(),
  phone             text check (phone = '' or phone ~ '^\+[1-9][0-9]{6,14}$'),
  personal_email    text,
  phone_verified_at timestamptz,
  updated_at        timestamptz not null default now()
);
alter table public.profile_private enable row level security;
drop policy if exists profile_private_own on public.profile_private;
create policy profile_private_own on public.profile_private for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update on public.profile_private to authenticated;

-- A changed number is no longer verified; the profile's phone (which the completeness reads) follows.
create or replace function private.profile_private_phone() returns trigger
language plpgsql security definer set search_path = public as $$
begin
  if tg_op = 'UPDATE' and new.phone is distinct from old.phone then new.phone_verified_at := null; end if;
  update public.profiles set phone = nullif(new.phone, '') where id = new.user_id;
  new.updated_at := now();
  return new;
end $$;
drop trigger if exists profile_private_phone on public.profile_private;
create trigger profile_private_phone before insert or update on public.profile_private
  for each row execute function private.profile_private_phone();

-- The code sent last to each user's number.
create table if not exists private.phone_otps (
  user_id       uuid primary key references auth.users on delete cascade,
  phone         text not null,
  code          text not null,
  attempts_left int not null default 5,
  sms           text not null default 'sent',
  expires_at    timestamptz not null default now() + interval '10 minutes'
);

create or replace function private.mask_phone(p text) returns text
language sql immutable as $$
  select case when coalesce(p, '') = '' then null
              else left(p, 3) || ' ' || repeat(U&'\2022', greatest(length(p) - 6, 3)) || right(p, 3) end
$$;

-- A new 6-digit code for the saved number, "sent" by SMS.
create or replace function public.request_phone_otp() returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid uuid := auth.uid();
  v_row public.profile_private;
  v_code text := lpad((floor(random() * 1000000))::int::text, 6, '0');
begin
  select * into v_row from public.profile_private where user_id = v_uid;
  if coalesce(v_row.phone, '') = '' then return jsonb_build_object('ok', false, 'error', 'no_phone'); end if;
  if v_row.phone_verified_at is not null then return jsonb_build_object('ok', false, 'error', 'already_verified'); end if;
  insert into private.phone_otps (user_id, phone, code) values (v_uid, v_row.phone, v_code)
    on conflict (user_id) do update set phone = excluded.phone, code = excluded.code, attempts_left = 5,
      sms = 'sent', expires_at = now() + interval '10 minutes';
  insert into auth.stub_outbox (recipient, subject, type, otp)
    values (v_row.phone, 'Your One-Career code is ' || v_code, 'sms', v_code);
  return jsonb_build_object('ok', true, 'masked', private.mask_phone(v_row.phone));
end $$;

-- Checks the code; the number is verified when it matches.
create or replace function public.confirm_phone_otp(p_code text) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid uuid := auth.uid();
  v_otp private.phone_otps;
  v_phone text := (select phone from public.profile_private where user_id = auth.uid());
begin
  if coalesce(p_code, '') !~ '^[0-9]{6}$' then return jsonb_build_object('ok', false, 'error', 'bad_format'); end if;
  select * into v_otp from private.phone_otps where user_id = v_uid for update;
  if not found then return jsonb_build_object('ok', false, 'error', 'no_code'); end if;
  if v_otp.expires_at < now() then return jsonb_build_object('ok', false, 'error', 'expired'); end if;
  if v_otp.phone is distinct from v_phone then return jsonb_build_object('ok', false, 'error', 'phone_changed'); end if;
  if v_otp.attempts_left <= 0 then return jsonb_build_object('ok', false, 'error', 'too_many_attempts'); end if;
  if v_otp.code <> p_code then
    update private.phone_otps set attempts_left = attempts_left - 1 where user_id = v_uid;
    return jsonb_build_object('ok', false, 'error', 'wrong_code', 'attempts_left', v_otp.attempts_left - 1);
  end if;
  delete from private.phone_otps where user_id = v_uid;
  update public.profile_private set phone_verified_at = now() where user_id = v_uid;
  return jsonb_build_object('ok', true);
end $$;

-- Delivery of the last code ("sent"; null when none was asked for).
create or replace function public.phone_otp_status() returns jsonb
language sql stable security definer set search_path = public as $$
  select jsonb_build_object('sms', (select sms from private.phone_otps where user_id = auth.uid()))
$$;

-- The caller's profile row under "profile", with its masked contact details and verification.
create or replace function public.my_profile() returns jsonb
language sql stable as $$
  select jsonb_build_object('profile', to_jsonb(p) || jsonb_build_object(
           'phone_masked', private.mask_phone(pp.phone),
           'phone_verified_at', pp.phone_verified_at,
           'personal_email_masked', case when coalesce(pp.personal_email, '') like '%@%'
             then left(pp.personal_email, 1) || repeat(U&'\2022', 4) || substr(pp.personal_email, strpos(pp.personal_email, '@')) end))
    from public.profiles p left join public.profile_private pp on pp.user_id = p.id
   where p.id = auth.uid()
$$;

grant execute on function public.request_phone_otp(), public.confirm_phone_otp(text), public.phone_otp_status(),
  public.my_profile() to authenticated;
grant execute on function private.mask_phone(text) to authenticated;
