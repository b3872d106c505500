-- Invite & earn and the invite link's landing (app/resume/ui/ReferralHolder.kt over
-- app/jobs/ui/ReferralScreens.kt): each person's referral code (OC- and six letters or digits, made
-- on first use), the people who joined through it (invite_signups; public.referrals is the
-- organisation side's, 63-org-referrals.sql), my_referrals (the code, the people invited and
-- the people those invited in turn) and referral_peek (who owns a code).

create table if not exists public.referral_codes (
  user_id    uuid primary key references auth.users on delete cascade,
  code       text not null unique check (code ~ '^OC-[A-Z0-9]{6}$'),
  created_at timestamptz not null default now()
);
alter table public.referral_codes enable row level security;
drop policy if exists referral_codes_own on public.referral_codes;
create policy referral_codes_own on public.referral_codes for select to authenticated using (user_id = auth.uid());
grant select on public.referral_codes to authenticated;

create table if not exists public.invite_signups (
  referee_id      uuid primary key references auth.users on delete cascade,
  referrer_id     uuid not null references auth.users on delete cascade,
  status          text not null default 'joined' check (status in ('joined', 'activated', 'verified', 'voided')),
  joined_at       timestamptz not null default now(),
  activated_at    timestamptz,
  verified_at     timestamptz,
  org_rewarded_at timestamptz,
  credits         int not null default 0
);
alter table public.invite_signups enable row level security;
drop policy if exists invite_signups_own on public.invite_signups;
create policy invite_signups_own on public.invite_signups for select to authenticated
  using (referrer_id = auth.uid() or referee_id = auth.uid());
grant select on public.invite_signups to authenticated;

create or replace function private.referral_code(p_user uuid) returns text
language plpgsql security definer set search_path = public as $$
declare v text := (select code from public.referral_codes where user_id = p_user);
begin
  while v is null loop
    insert into public.referral_codes (user_id, code)
    values (p_user, 'OC-' || upper(substr(md5(gen_random_uuid()::text), 1, 6)))
    on conflict do nothing;
    v := (select code from public.referral_codes where user_id = p_user);
  end loop;
  return v;
end $$;

create or replace function public.my_referrals() returns jsonb
language plpgsql security definer set search_path = public as $$
begin
  if auth.uid() is null then raise exception 'Sign in first.' using errcode = '42501'; end if;
  return jsonb_build_object(
    'code', private.referral_code(auth.uid()),
    'invited', coalesce((
      select jsonb_agg(jsonb_build_object('id', r.referee_id, 'name', coalesce(p.full_name, 'New member'),
               'status', r.status, 'joined_at', r.joined_at, 'activated_at', r.activated_at,
               'verified_at', r.verified_at, 'org_rewarded_at', r.org_rewarded_at, 'credits', r.credits)
             order by r.joined_at desc)
        from public.invite_signups r left join public.profiles p on p.id = r.referee_id
       where r.referrer_id = auth.uid()), '[]'::jsonb),
    'invitees_friends', coalesce((
      select jsonb_agg(coalesce(p.full_name, 'New member') order by f.joined_at desc)
        from public.invite_signups r join public.invite_signups f on f.referrer_id = r.referee_id
        left join public.profiles p on p.id = f.referee_id
       where r.referrer_id = auth.uid()), '[]'::jsonb));
end $$;

create or replace function public.referral_peek(p_code text) returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce((
    select jsonb_build_object('ok', true, 'code', c.code, 'inviter_id', c.user_id,
                              'inviter', coalesce(p.full_name, 'A member'))
      from public.referral_codes c left join public.profiles p on p.id = c.user_id
     where c.code = upper(trim(p_code))), jsonb_build_object('ok', false, 'code', p_code))
$$;
grant execute on function public.my_referrals(), public.referral_peek(text) to authenticated;
